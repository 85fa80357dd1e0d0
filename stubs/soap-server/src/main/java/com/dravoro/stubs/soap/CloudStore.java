/*
 * Part of the stand-in for the SportBracelet cloud SOAP server (see SoapServer): the accounts,
 * the bound devices and every user's uploads, and the answers computed from them.
 */
package com.dravoro.stubs.soap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reply codes as the app reads them: 1 fail, 2 success, 12 registered, 13 registration failed,
 * 21 wrong password, 22 name taken. Dates are epoch seconds. Single objects (AccountInfo,
 * SportsTarget, BraceletInfo, FitnessPlan, the food lists, the alarms) are kept as uploaded; day
 * logs are kept per kind by their Date, an upload replacing that day.
 */
public class CloudStore {

	static final class User {
		String password;
		final Map<String, Element> singles = new HashMap<String, Element>();
		final Map<String, TreeMap<Long, Element>> days = new HashMap<String, TreeMap<Long, Element>>();
		String storedData = "";
	}

	private static final long DAY = 24L * 3600L;

	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, String> devices = new HashMap<String, String>();
	private final Map<String, String> mails = new LinkedHashMap<String, String>();
	private final File outbox;
	private final Document doc = Xml.newDocument();
	private final SecureRandom random = new SecureRandom();

	CloudStore(File outbox) {
		this.outbox = outbox;
	}

	/** The last password FindPassword mailed to that user, or null. */
	public synchronized String getMailedPassword(String userName) {
		return mails.get(userName);
	}

	synchronized Object execute(String action, Element call) throws IOException {
		String userName = Xml.text(call, "UserName");
		User user = users.get(userName);
		if (action.equals("AccountRegistration")) {
			return register(userName, Xml.text(call, "Password"));
		}
		if (user == null) {
			return "1";
		}
		if (action.equals("LoginSystem")) {
			return user.password.equals(Xml.text(call, "Password")) ? "2" : "21";
		}
		if (action.equals("FindPassword")) {
			return findPassword(userName, user);
		}
		if (action.equals("DeviceActivate")) {
			String mac = Xml.text(call, "MacAddress").toUpperCase();
			String owner = devices.get(mac);
			if (mac.length() == 0 || (owner != null && !owner.equals(userName))) {
				return "1";
			}
			devices.put(mac, userName);
			return "2";
		}
		if (action.equals("UploadStoredData")) {
			user.storedData = Xml.text(call, "StoredData");
			return "2";
		}
		if (action.startsWith("Upload")) {
			return upload(user, action.substring("Upload".length()), call);
		}
		long from = Xml.number(call, "sDate");
		long to = Xml.number(call, "eDate");
		if (action.equals("DownloadMultiDaySleepStatus")) {
			return sleepStatus(user, from, to);
		}
		if (action.equals("DownloadMultiDaySleepStatisticsTable")) {
			return sleepStatistics(user, from, to, false, action);
		}
		if (action.equals("DownloadMultiMonthSleepStatisticsTable")) {
			return sleepStatistics(user, from, to, true, action);
		}
		if (action.equals("DownloadMultiDaySportsStatisticsTable")) {
			return sportsStatistics(user, from, to, false, action);
		}
		if (action.equals("DownloadMultiMonthSportsStatisticsTable")) {
			return sportsStatistics(user, from, to, true, action);
		}
		if (action.startsWith("DownloadMultiDay")) {
			String kind = action.substring("DownloadMultiDay".length());
			Element list = doc.createElement("MultiDay" + kind);
			for (Element day : daysIn(user, kind, from, to).values()) {
				list.appendChild(day.cloneNode(true));
			}
			return orNil(list);
		}
		if (action.startsWith("Download")) {
			String key = action.substring("Download".length());
			Element single = user.singles.get(key);
			if (single != null) {
				return single.cloneNode(true);
			}
			return nil(key.endsWith("Food") ? "FoodCategoryList" : key);
		}
		throw new IllegalArgumentException("unknown action " + action);
	}

	private String register(String userName, String password) {
		if (userName.length() == 0 || password.length() == 0) {
			return "13";
		}
		if (users.containsKey(userName)) {
			return "22";
		}
		User user = new User();
		user.password = password;
		users.put(userName, user);
		// The app's login reads both right after "2" without a nil check, so an account starts
		// with both; ModifyDate 0 lets the first local edit win the next sync.
		String now = String.valueOf(System.currentTimeMillis() / 1000);
		user.singles.put("AccountInfo", record("AccountInfo", "RegistrationDate", now, "UserName", userName,
				"ShortName", userName, "Gender", "1", "Height", "170", "Weight", "65000", "BirthDate", "0",
				"LengthUnits", "0", "WeightUnits", "0", "VolumeUnits", "0", "FoodLocal", "0", "Country", "0",
				"TimeZone", "0", "ModifyDate", "0"));
		user.singles.put("SportsTarget", record("SportsTarget", "StepCounts", "10000", "Distance", "8000",
				"Calories", "500", "SportTime", "60", "FloorsCounts", "10", "WeightTarget", "60000",
				"WaterVolumes", "2000", "ModifyDate", "0"));
		return "12";
	}

	private String findPassword(String userName, User user) throws IOException {
		String letters = "abcdefghjkmnpqrstuvwxyz23456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			sb.append(letters.charAt(random.nextInt(letters.length())));
		}
		user.password = sb.toString();
		mails.put(userName, user.password);
		String mail = "To: " + userName + "  Your new SportBracelet password is " + user.password;
		System.out.println(mail);
		if (outbox != null) {
			FileWriter w = new FileWriter(outbox, true);
			w.write(mail + "\n");
			w.close();
		}
		return "2";
	}

	private String upload(User user, String name, Element call) {
		Element payload = null;
		for (Element e : Xml.children(call, null)) {
			if (!Xml.name(e).equals("UserName")) {
				payload = e;
			}
		}
		if (payload == null) {
			return "1";
		}
		Element copy = copy(payload);
		if (name.startsWith("Daily")) {
			String date = Xml.text(copy, "Date");
			if (date.length() == 0) {
				return "1";
			}
			fillEmptySets(copy);
			dayLog(user, name.substring("Daily".length())).put(Long.valueOf(date), copy);
		} else {
			user.singles.put(name, copy);
		}
		return "2";
	}

	/** A day sent with an empty set comes back with one empty record, which the app reads as "none". */
	private void fillEmptySets(Element day) {
		for (Element set : Xml.children(day, null)) {
			String n = Xml.name(set);
			if (n.endsWith("Set") && Xml.firstElement(set) == null) {
				while (set.getFirstChild() != null) {
					set.removeChild(set.getFirstChild());
				}
				set.appendChild(doc.createElement(n.substring(0, n.length() - 3)));
			}
		}
	}

	private TreeMap<Long, Element> dayLog(User user, String kind) {
		TreeMap<Long, Element> log = user.days.get(kind);
		if (log == null) {
			log = new TreeMap<Long, Element>();
			user.days.put(kind, log);
		}
		return log;
	}

	/** Stored days of that kind whose day [Date, Date + 24 h) overlaps [from, to]. */
	private TreeMap<Long, Element> daysIn(User user, String kind, long from, long to) {
		TreeMap<Long, Element> found = new TreeMap<Long, Element>();
		for (Map.Entry<Long, Element> e : dayLog(user, kind).entrySet()) {
			long day = e.getKey().longValue();
			if (day + DAY > from && day <= to) {
				found.put(e.getKey(), e.getValue());
			}
		}
		return found;
	}

	/** Each stored sleep record is a segment of status 1 (asleep); gaps between them status 0. */
	private Element sleepStatus(User user, long from, long to) {
		Element list = doc.createElement("MultiDaySleepStatus");
		for (Map.Entry<Long, Element> e : daysIn(user, "SleepRecords", from, to).entrySet()) {
			List<long[]> spans = sleepSpans(e.getValue());
			if (spans.isEmpty()) {
				continue;
			}
			Element day = record("DailySleepStatus", "Date", String.valueOf(e.getKey()), "ModifyDate",
					Xml.text(e.getValue(), "ModifyDate"));
			long last = -1;
			for (long[] s : spans) {
				if (last >= 0 && s[0] > last) {
					day.appendChild(record("SleepStatus", "StartDate", String.valueOf(last), "EndDate",
							String.valueOf(s[0]), "Status", "0"));
				}
				day.appendChild(record("SleepStatus", "StartDate", String.valueOf(s[0]), "EndDate",
						String.valueOf(s[1]), "Status", "1"));
				last = Math.max(last, s[1]);
			}
			list.appendChild(day);
		}
		return orNil(list);
	}

	private List<long[]> sleepSpans(Element day) {
		List<long[]> spans = new ArrayList<long[]>();
		Element set = Xml.child(day, "SleepRecordsSet");
		if (set != null) {
			for (Element r : Xml.children(set, "SleepRecords")) {
				if (Xml.firstElement(r) != null) {
					spans.add(new long[] { Xml.number(r, "StartDate"), Xml.number(r, "EndDate") });
				}
			}
		}
		java.util.Collections.sort(spans, (a, b) -> Long.compare(a[0], b[0]));
		return spans;
	}

	/** Daily: minutes asleep per stored day. Monthly: mean of the daily totals of each month touched. */
	private Element sleepStatistics(User user, long from, long to, boolean monthly, String action) {
		Element list = doc.createElement(action.substring("Download".length()));
		TreeMap<Long, Element> source = monthly ? dayLog(user, "SleepRecords") : daysIn(user, "SleepRecords", from, to);
		TreeMap<Long, long[]> sums = new TreeMap<Long, long[]>(); // key -> {total, days, modify}
		for (Map.Entry<Long, Element> e : source.entrySet()) {
			List<long[]> spans = sleepSpans(e.getValue());
			if (spans.isEmpty()) {
				continue;
			}
			long key = monthly ? monthStart(e.getKey().longValue()) : e.getKey().longValue();
			if (monthly && (key > to || nextMonth(key) <= from)) {
				continue;
			}
			long minutes = 0;
			for (long[] s : spans) {
				minutes += (s[1] - s[0]) / 60;
			}
			add(sums, key, Xml.number(e.getValue(), "ModifyDate"), minutes);
		}
		for (Map.Entry<Long, long[]> s : sums.entrySet()) {
			long[] v = s.getValue();
			list.appendChild(record("SleepStatisticsTable", "SleepTime", String.valueOf(v[0] / v[1]), "Date",
					String.valueOf(s.getKey()), "ModifyDate", String.valueOf(v[2])));
		}
		return orNil(list);
	}

	private static final String[] SPORT_FIELDS = { "StepCounts", "Distance", "Calories", "Time", "FloorsCounts" };

	/** Sums of the uploaded sports status records per day or per month. */
	private Element sportsStatistics(User user, long from, long to, boolean monthly, String action) {
		Element list = doc.createElement(action.substring("Download".length()));
		TreeMap<Long, Element> source = monthly ? dayLog(user, "SportsSatusRecords") : daysIn(user, "SportsSatusRecords", from, to);
		TreeMap<Long, long[]> sums = new TreeMap<Long, long[]>(); // key -> {modify, fields...}
		for (Map.Entry<Long, Element> e : source.entrySet()) {
			long key = monthly ? monthStart(e.getKey().longValue()) : e.getKey().longValue();
			if (monthly && (key > to || nextMonth(key) <= from)) {
				continue;
			}
			long[] v = sums.get(key);
			if (v == null) {
				v = new long[SPORT_FIELDS.length + 1];
				sums.put(key, v);
			}
			v[0] = Math.max(v[0], Xml.number(e.getValue(), "ModifyDate"));
			Element set = Xml.child(e.getValue(), "SportsStatusRecordsSet");
			for (Element r : set == null ? new ArrayList<Element>() : Xml.children(set, "SportsSatusRecords")) {
				for (int i = 0; i < SPORT_FIELDS.length; i++) {
					v[i + 1] += Xml.number(r, SPORT_FIELDS[i]);
				}
			}
		}
		for (Map.Entry<Long, long[]> s : sums.entrySet()) {
			Element t = record("StatisticsTable", "Date", String.valueOf(s.getKey()));
			for (int i = 0; i < SPORT_FIELDS.length; i++) {
				t.appendChild(record(SPORT_FIELDS[i]));
				((Element) t.getLastChild()).setTextContent(String.valueOf(s.getValue()[i + 1]));
			}
			t.appendChild(record("ModifyDate"));
			((Element) t.getLastChild()).setTextContent(String.valueOf(s.getValue()[0]));
			list.appendChild(t);
		}
		return orNil(list);
	}

	private static void add(TreeMap<Long, long[]> sums, long key, long modify, long value) {
		long[] v = sums.get(key);
		if (v == null) {
			v = new long[3];
			sums.put(key, v);
		}
		v[0] += value;
		v[1]++;
		v[2] = Math.max(v[2], modify);
	}

	private static long monthStart(long seconds) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(seconds * 1000);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis() / 1000;
	}

	private static long nextMonth(long monthStart) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(monthStart * 1000);
		c.add(Calendar.MONTH, 1);
		return c.getTimeInMillis() / 1000;
	}

	/** record("X", "A", "1", "B", "2") gives <X><A>1</A><B>2</B></X>. */
	private Element record(String name, String... fields) {
		Element e = doc.createElement(name);
		for (int i = 0; i + 1 < fields.length; i += 2) {
			Element f = doc.createElement(fields[i]);
			f.setTextContent(fields[i + 1]);
			e.appendChild(f);
		}
		return e;
	}

	private Element nil(String name) {
		Element e = doc.createElement(name);
		e.setAttributeNS(Xml.XSI, "xsi:nil", "true");
		return e;
	}

	private Element orNil(Element list) {
		if (Xml.firstElement(list) == null) {
			list.setAttributeNS(Xml.XSI, "xsi:nil", "true");
		}
		return list;
	}

	/** A namespace-free copy, so stored data is written back in the answer's namespace. */
	private Element copy(Element source) {
		Element e = doc.createElement(Xml.name(source));
		if (Xml.isNil(source)) {
			e.setAttributeNS(Xml.XSI, "xsi:nil", "true");
		}
		for (Node n = source.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				e.appendChild(copy((Element) n));
			} else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				e.appendChild(doc.createTextNode(n.getNodeValue()));
			}
		}
		return e;
	}
}
