/*
 * Checks the app's SOAP client and sync tasks against a local SoapServer started for each test.
 * Every client call returns a request id, and its answer arrives through a listener that stores it
 * by id in `results`. `await` and `waitFor` poll that map and the database while running the main
 * looper. Tests sign in first, because the sync tasks use the signed-in account to upload local
 * logs, download the server's, and merge the two.
 */
package com.dravoro.app.SportBracelet.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Looper;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.cloud.soap.ExecuteRequestTask;
import com.dravoro.app.SportBracelet.cloud.soap.ResultListener;
import com.dravoro.app.SportBracelet.cloud.soap.WristbandSoapClient;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.model.WaterLogEntry;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.stubs.soap.SoapServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.w3c.dom.Node;

/** The app's SOAP client and sync tasks against the cloud stand-in started on a free port. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {

	/**
	 * Port 0 lets the system pick a free port, which `getPort` then reports for the client URL.
	 */
	private SoapServer server;
	private WristbandSoapClient client;
	/**
	 * Answers can arrive off the test thread, so a concurrent map keyed by request id holds them
	 * until `await` reads them.
	 */
	private final Map<Integer, Object> results = new ConcurrentHashMap<Integer, Object>();

	@Before
	public void startServer() throws Exception {
		server = new SoapServer(0, null);
		server.start();
		// The server URL is static and shared by every request task, so `stopServer` resets it to
		// null after each test.
		ExecuteRequestTask.setServerUrl("http://127.0.0.1:" + server.getPort() + "/");
		client = new WristbandSoapClient();
		client.setListener(new ResultListener() {
			@Override
			public void onResult(int uid, Object result) {
				results.put(uid, result);
			}
		});
	}

	@After
	public void stopServer() {
		server.stop();
		ExecuteRequestTask.setServerUrl(null);
	}

	private Object await(final int requestId) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return results.containsKey(requestId);
			}
		});
		return results.get(requestId);
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is ten seconds of wall time. Each round runs the main looper, so results
		// posted to it get delivered, and then sleeps 20 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (System.currentTimeMillis() > end) fail("timed out");
			Thread.sleep(20);
		}
	}

	/** Registers the account and makes it the signed-in one. */
	private void signIn(String name) throws Exception {
		// A new account is expected to answer "12". The name is then stored both in
		// AccountSettings and in the profile, where the sync tasks look for it.
		assertEquals("12", await(client.registerAccount(name, "pw1")));
		AccountSettings.setAccount(name);
		UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
		profile.setAccount(name);
		DataManager.getInstance().getUserProfileDao().save(profile);
	}

	private static Calendar daysAgo(int days) {
		// Clearing hour, minute, second and millisecond gives local midnight, the same day key the
		// logs are saved under.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -days);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}

	private List<List<WaterLogEntry>> serverWaterDays() throws Exception {
		List<List<WaterLogEntry>> days = new ArrayList<List<WaterLogEntry>>();
		// Asks for 15 days back up to now in seconds. A nil reply means the server holds no days,
		// and the empty list is returned.
		Object reply = await(client.downloadMultiDayWaterRecords(AccountSettings.getAccount(),
				XmlUtil.millisToSeconds(daysAgo(15).getTimeInMillis()), XmlUtil.millisToSeconds(System.currentTimeMillis())));
		if (!XmlUtil.isNil("MultiDayWaterRecords", (org.w3c.dom.Element) reply)) {
			WaterRecordsXml.parseDailyWaterRecords(days, (Node) reply);
		}
		return days;
	}

	private List<List<SleepLogEntry>> serverSleepDays() throws Exception {
		List<List<SleepLogEntry>> days = new ArrayList<List<SleepLogEntry>>();
		Object reply = await(client.downloadMultiDaySleepRecords(AccountSettings.getAccount(),
				XmlUtil.millisToSeconds(daysAgo(15).getTimeInMillis()), XmlUtil.millisToSeconds(System.currentTimeMillis())));
		if (!XmlUtil.isNil("MultiDaySleepRecords", (org.w3c.dom.Element) reply)) {
			SleepRecordsXml.parseDailySleepRecords(days, (Node) reply);
		}
		return days;
	}

	/**
	 * The test expects "12" for a new account, "22" for registering the same name again, "2" for
	 * the right password and "21" for a wrong one. Once the server is stopped, the request fails
	 * with CONNECT_ERROR.
	 */
	@Test
	public void registerThenLoginAnswersCodes() throws Exception {
		assertEquals("12", await(client.registerAccount("amy@example.com", "pw1")));
		assertEquals("22", await(client.registerAccount("amy@example.com", "other")));
		assertEquals("2", await(client.loginSystem("amy@example.com", "pw1")));
		assertEquals("21", await(client.loginSystem("amy@example.com", "wrong")));

		server.stop();
		assertEquals(ExecuteRequestTask.CONNECT_ERROR, await(client.loginSystem("amy@example.com", "pw1")));
	}

	@Test
	public void uploadedProfileGoalAndWaterDayComeBack() throws Exception {
		signIn("bea@example.com");
		// A fixed modify date makes the profile's round trip comparable exactly.
		Date modified = new Date(1700000000000L);
		UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
		profile.setName("Bea");
		profile.setHeight(Long.valueOf(165));
		profile.setModifyDate(modified);
		GoalEntity goal = GoalEntity.create();
		goal.setSteps(Integer.valueOf(12345));
		goal.setTargetWeight(Long.valueOf(58000));
		goal.setModifyDate(modified);
		Calendar day = daysAgo(1);
		List<WaterLogEntry> water = Arrays.asList(new WaterLogEntry(null, day.getTime(), Long.valueOf(250), modified),
				new WaterLogEntry(null, day.getTime(), Long.valueOf(300), modified));

		assertEquals("2", await(client.uploadAccountInfo(profile)));
		assertEquals("2", await(client.uploadSportsTarget(goal)));
		assertEquals("2", await(client.uploadDailyWaterRecords(water)));

		UserProfile profileBack = UserProfile.create();
		AccountInfoXml.parseAccountInfo(profileBack, (Node) await(client.downloadAccountInfo("bea@example.com")));
		assertEquals("Bea", profileBack.getName());
		assertEquals(Long.valueOf(165), profileBack.getHeight());
		assertEquals(modified, profileBack.getModifyDate());
		GoalEntity goalBack = GoalEntity.create();
		SportsTargetXml.parseSportsTarget(goalBack, (Node) await(client.downloadSportsTarget("bea@example.com")));
		assertEquals(Integer.valueOf(12345), goalBack.getSteps());
		assertEquals(Long.valueOf(58000), goalBack.getTargetWeight());
		// Both water entries share one day, so the server returns a single day holding 250 and
		// then 300 in upload order.
		List<List<WaterLogEntry>> days = serverWaterDays();
		assertEquals(1, days.size());
		assertEquals(day.getTime(), days.get(0).get(0).getCalendar());
		assertEquals(Long.valueOf(250), days.get(0).get(0).getAmount());
		assertEquals(Long.valueOf(300), days.get(0).get(1).getAmount());
	}

	/**
	 * The local day (two days back, 400) has to reach the server, and the server's day (three days
	 * back, 150) has to reach the local log. Both sides are polled until each holds the other's
	 * day.
	 */
	@Test
	public void syncAllCarriesLocalLogUpAndServerDayDown() throws Exception {
		signIn("cal@example.com");
		final Calendar localDay = daysAgo(2);
		final Calendar serverDay = daysAgo(3);
		Date modified = new Date(1700000000000L);
		DataManager.getInstance().getWaterLogManager().saveLogList(localDay,
				Arrays.asList(new WaterLogEntry(null, localDay.getTime(), Long.valueOf(400), modified)));
		assertEquals("2", await(client.uploadDailyWaterRecords(
				Arrays.asList(new WaterLogEntry(null, serverDay.getTime(), Long.valueOf(150), modified)))));
		Robolectric.buildActivity(Activity.class).setup();

		SyncManager.syncAllOnUi();

		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return DataManager.getInstance().getWaterLogManager().getLogList(serverDay).size() == 1
						&& serverWaterDays().size() == 2;
			}
		});
		assertEquals(Long.valueOf(150), DataManager.getInstance().getWaterLogManager().getLogList(serverDay).get(0).getAmount());
		List<List<WaterLogEntry>> days = serverWaterDays();
		// The days come back in date order, so the local day, the later one, is the second.
		assertEquals(localDay.getTime(), days.get(1).get(0).getCalendar());
		assertEquals(Long.valueOf(400), days.get(1).get(0).getAmount());
	}

	/**
	 * The day holds a 450-minute night that started at 23:00 the evening before, next to a
	 * zero-minute record at midnight. The server has to end up with only the night.
	 */
	@Test
	public void sleepSyncUploadsADaysNightBesideARecordShorterThanAMinute() throws Exception {
		signIn("eva@example.com");
		Calendar day = daysAgo(2);
		Calendar asleep = daysAgo(3);
		asleep.set(Calendar.HOUR_OF_DAY, 23);
		Date modified = new Date(1700000000000L);
		DataManager.getInstance().getSleepLogRepository().saveOneDayList(day, Arrays.asList(
				new SleepLogEntry(null, day.getTime(), asleep.getTime(), Long.valueOf(450), modified),
				new SleepLogEntry(null, day.getTime(), day.getTime(), Long.valueOf(0), modified)));
		Robolectric.buildActivity(Activity.class).setup();

		SyncManager.getSleepSync().requestSync();

		waitFor(() -> !serverSleepDays().isEmpty());
		List<SleepLogEntry> night = serverSleepDays().get(0);
		assertEquals(1, night.size());
		assertEquals(Long.valueOf(450), night.get(0).getSleepTime());
	}

	/**
	 * The day is uploaded first and then saved locally as the same record, so when the sync merges
	 * it finds the server already holding the day.
	 */
	@Test
	public void weightSyncDoesNotUploadADayTheServerHoldsAlready() throws Exception {
		signIn("fin@example.com");
		Calendar weighed = daysAgo(2);
		weighed.set(Calendar.HOUR_OF_DAY, 8);
		List<WeightLog2> day = Arrays.asList(new WeightLog2(null, weighed.getTime(), Long.valueOf(60000), Long.valueOf(0),
				new Date(1700000000000L)));
		assertEquals("2", await(client.uploadDailyWeightRecords(day)));
		DataManager.getInstance().getWeightLogDao().saveLogList(weighed, day);
		final WeightLogSyncTask task = new WeightLogSyncTask();
		final TaskResultCallback callback = new TaskResultCallback(task);
		final List<Integer> requests = new CopyOnWriteArrayList<Integer>();
		// Every answered request id is recorded before it is passed to the task's own callback, so
		// all traffic from the task's client gets counted.
		task.client.setListener((uid, result) -> {
			requests.add(uid);
			callback.onResult(uid, result);
		});

		task.requestSync();
		waitFor(() -> task.pendingRequests.size() == 0);
		// requests run one after another, so this one answers after any upload the merge sent
		int last = task.client.loginSystem("fin@example.com", "pw1");
		waitFor(() -> requests.contains(last));
		// Only two ids arrive, the sync's own request and the login marker, so the merge sent no
		// upload.
		assertEquals(2, requests.size());
	}

	/**
	 * Two hourly records (hours 8 and 9) are uploaded through the body-info sync, then downloaded
	 * through the sport-record sync. They come back as one day statistic with 8000 + 9000 = 17000
	 * steps.
	 */
	@Test
	public void braceletRecordsComeBackAsDayStatistics() throws Exception {
		signIn("dan@example.com");
		final Calendar day = daysAgo(1);
		// Slot 1 shows that the listener ran, and slot 0 holds the result it reported.
		final boolean[] uploaded = new boolean[2];
		SyncManager.getBodyInfoSync().setListener(new SyncResultListener() {
			public void onResult(boolean result) {
				uploaded[0] = result;
				uploaded[1] = true;
			}
		});
		for (int hour = 8; hour < 10; hour++) {
			DailySportsStatus record = new DailySportsStatus();
			record.setDate(day.getTime());
			record.setNumber(Integer.valueOf(hour));
			record.setSteps(Long.valueOf(1000 * hour));
			record.setDistance(Integer.valueOf(700));
			record.setCalories(Integer.valueOf(50));
			record.setActive(Long.valueOf(600000));
			record.setFloor(Integer.valueOf(1));
			record.setSleepStatus(Integer.valueOf(0));
			SyncManager.getBodyInfoSync().userInfoSync.add(record);
		}

		SyncManager.getBodyInfoSync().getSportRecordSync();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return uploaded[1];
			}
		});
		assertTrue(uploaded[0]);
		SyncManager.getSportRecordSync().getSportRecordSync();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return DataManager.getInstance().getSportInfoDao().getSportInfo(2, day) != null;
			}
		});
		assertEquals(Long.valueOf(17000), DataManager.getInstance().getSportInfoDao().getSportInfo(2, day).getSteps());
	}
}
