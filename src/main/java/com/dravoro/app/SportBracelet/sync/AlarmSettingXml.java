/*
 * Converts alarm records to and from the AlarmSettingRecords XML element used in sync. The builder
 * writes one AlarmSetting child per record and a single trailing ModifyDate holding the newest
 * record date. The parser reverses this and gives every rebuilt record that one list-level date,
 * so per-alarm dates are not kept across a round trip.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.cloud.soap.XmlElement;
import com.dravoro.app.SportBracelet.data.model.AlarmClockRecord;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The alarms set on the bracelet. The list carries the newest modify date of its alarms.
 */
public class AlarmSettingXml {

	// Builder
	public static XmlElement buildAlarmSettingRecords(List records) {
		XmlElement list = new XmlElement("http://wristband.example", "AlarmSettingRecords");
		// Stays 0 when the list is empty or no alarm has a modify date, and that 0 is what
		// ModifyDate is built from.
		long latest = 0;
		Iterator iterator = records.iterator();
		while (iterator.hasNext()) {
			AlarmClockRecord alarm = (AlarmClockRecord) iterator.next();
			XmlElement setting = new XmlElement("http://wristband.example", "AlarmSetting");
			XmlElement alarmTime = new XmlElement("http://wristband.example", "AlarmTime");
			alarmTime.setText(XmlUtil.toSeconds(alarm.getAlarmTime()));
			setting.addChild(alarmTime);
			XmlElement alarmState = new XmlElement("http://wristband.example", "AlarmState");
			alarmState.setText(XmlUtil.toText(alarm.getStatus()));
			setting.addChild(alarmState);
			XmlElement dayOfWeek = new XmlElement("http://wristband.example", "DayOfWeek");
			dayOfWeek.setText(XmlUtil.toText(alarm.getDayOfWeek()));
			setting.addChild(dayOfWeek);
			XmlElement isRepeat = new XmlElement("http://wristband.example", "IsRepeat");
			isRepeat.setText(XmlUtil.toText(alarm.getIsRepeat()));
			setting.addChild(isRepeat);
			list.addChild(setting);
			// Example: alarms modified at 1000 ms, at no date and at 5000 ms leave latest at 5000.
			if (alarm.getModifyDate() != null && alarm.getModifyDate().getTime() > latest) {
				latest = alarm.getModifyDate().getTime();
			}
		}
		XmlElement modifyDate = new XmlElement("http://wristband.example", "ModifyDate");
		modifyDate.setText(XmlUtil.millisToSeconds(latest));
		list.addChild(modifyDate);
		return list;
	}

	// Parser: one new record per AlarmSetting, each with the list's modify date
	public static void parseAlarmSettingRecords(List list, Node node) {
		Element e = (Element) node;
		// Read once from the list element and shared by every parsed record.
		Date modifyDate = XmlUtil.parseModifyDate(e);
		NodeList settings = XmlUtil.getElements("AlarmSetting", e);
		for (int i = 0; i < settings.getLength(); i++) {
			Element setting = (Element) settings.item(i);
			// IsRepeat is true only for the text "true" in any letter case; missing text gives
			// false.
			AlarmClockRecord alarm = new AlarmClockRecord(null,
					Boolean.valueOf(XmlUtil.getChildText("IsRepeat", setting)),
					XmlUtil.toInteger(XmlUtil.getChildText("DayOfWeek", setting)),
					XmlUtil.toDate(XmlUtil.getChildText("AlarmTime", setting)),
					XmlUtil.toInteger(XmlUtil.getChildText("AlarmState", setting)),
					Integer.valueOf(0), modifyDate);
			// Appends, so entries already in list are kept.
			list.add(alarm);
		}
	}
}
