/*
 * Converts between one day of ActiveLog2 entries and the DailySportsRecords XML. The builder
 * writes the day's Date, one SportsRecords element per log, and the ModifyDate, using XmlElement.
 * The parser turns each DailySportsRecords element into a list of logs. Every log in a list shares
 * the day's Date and ModifyDate. Dates go through XmlUtil as epoch seconds, and a missing value
 * becomes an empty string on the way out and null on the way in.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.cloud.soap.XmlElement;
import com.dravoro.app.SportBracelet.data.model.ActiveLog2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One day of activity logs. Date and ModifyDate come from the first entry, so the list must not be
 * empty.
 */
public class SportsRecordXml {

	// Builder
	public static XmlElement buildDailySportsRecords(List records) {
		// The first entry alone supplies the Date and ModifyDate of the whole day, so the other
		// entries' dates are not written.
		ActiveLog2 first = (ActiveLog2) records.get(0);
		XmlElement daily = new XmlElement("http://wristband.example", "DailySportsRecords");
		XmlElement date = new XmlElement("http://wristband.example", "Date");
		date.setText(XmlUtil.millisToSeconds(first.getCalendar().getTime()));
		daily.addChild(date);
		XmlElement set = new XmlElement("http://wristband.example", "SportsRecordsSet");
		Iterator iterator = records.iterator();
		while (iterator.hasNext()) {
			ActiveLog2 log = (ActiveLog2) iterator.next();
			XmlElement record = new XmlElement("http://wristband.example", "SportsRecords");
			XmlElement sportName = new XmlElement("http://wristband.example", "SportName");
			sportName.setText(log.getSportName());
			record.addChild(sportName);
			XmlElement startTime = new XmlElement("http://wristband.example", "StartTime");
			// A null start time, duration or calorie value is written as empty text.
			startTime.setText(XmlUtil.toSeconds(log.getStartTime()));
			record.addChild(startTime);
			XmlElement activeTime = new XmlElement("http://wristband.example", "ActiveTime");
			// The duration is written as ActiveTime, and the parser reads ActiveTime back into the
			// duration.
			activeTime.setText(XmlUtil.toText(log.getDuration()));
			record.addChild(activeTime);
			XmlElement calories = new XmlElement("http://wristband.example", "Calories");
			calories.setText(XmlUtil.toText(log.getCaloriePerUnit()));
			record.addChild(calories);
			set.addChild(record);
		}
		daily.addChild(set);
		XmlElement modifyDate = new XmlElement("http://wristband.example", "ModifyDate");
		modifyDate.setText(XmlUtil.millisToSeconds(first.getModifyDate().getTime()));
		daily.addChild(modifyDate);
		return daily;
	}

	// Parser: one list per DailySportsRecords; empty record elements are left out
	public static void parseDailySportsRecords(List<List<ActiveLog2>> days, Node node) {
		// Finds the day elements among all descendants, in any namespace.
		NodeList dailyList = XmlUtil.getElements("DailySportsRecords", (Element) node);
		for (int i = 0; i < dailyList.getLength(); i++) {
			Element daily = (Element) dailyList.item(i);
			// An empty Date gives null. An empty ModifyDate gives the epoch, which every log of
			// that day then shares.
			Date date = XmlUtil.toDate(XmlUtil.getChildText("Date", daily));
			Date modifyDate = XmlUtil.parseModifyDate(daily);
			List<ActiveLog2> logs = new ArrayList<ActiveLog2>();
			NodeList records = XmlUtil.getElements("SportsRecords", daily);
			for (int j = 0; j < records.getLength(); j++) {
				Element record = (Element) records.item(j);
				// A SportsRecords element with no children is skipped rather than turned into an
				// empty log.
				if (!record.hasChildNodes()) {
					continue;
				}
				String activeTime = XmlUtil.getChildText("ActiveTime", record);
				// The parsed log has no id. An empty ActiveTime gives a null duration, but
				// non-numeric text makes Long.valueOf throw.
				logs.add(new ActiveLog2(null, date, XmlUtil.toDate(XmlUtil.getChildText("StartTime", record)),
						activeTime.length() == 0 ? null : Long.valueOf(activeTime),
						XmlUtil.getChildText("SportName", record),
						XmlUtil.toInteger(XmlUtil.getChildText("Calories", record)), modifyDate));
			}
			// A day is added even when all its records were skipped. SportsLogSync.classify skips
			// such empty lists.
			days.add(logs);
		}
	}
}
