/*
 * Writes the bracelet settings into a BraceletInfo XML element and reads them back into an
 * existing object. Both directions use the same six element names, so a name change must be made
 * in the builder and the parser together. The parser overwrites every field it knows, including
 * the modify date taken from the element.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.cloud.soap.XmlElement;
import com.dravoro.app.SportBracelet.data.model.BraceletInfo;

import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BraceletInfoXml {

	// Builder
	public static XmlElement buildBraceletInfo(BraceletInfo info) {
		XmlElement braceletInfo = new XmlElement("http://wristband.example", "BraceletInfo");
		XmlElement clockDisplay = new XmlElement("http://wristband.example", "ClockDisplay");
		clockDisplay.setText(XmlUtil.toText(info.getClockDisplay()));
		braceletInfo.addChild(clockDisplay);
		XmlElement mainGoal = new XmlElement("http://wristband.example", "MainGoal");
		mainGoal.setText(XmlUtil.toText(info.getMainGoal()));
		braceletInfo.addChild(mainGoal);
		XmlElement statsDisplay = new XmlElement("http://wristband.example", "StatsDisplay");
		statsDisplay.setText(XmlUtil.toText(info.getStatsDisplay()));
		braceletInfo.addChild(statsDisplay);
		XmlElement wristPlacement = new XmlElement("http://wristband.example", "WristPlacement");
		wristPlacement.setText(XmlUtil.toText(info.getWristPlacement()));
		braceletInfo.addChild(wristPlacement);
		XmlElement syncDate = new XmlElement("http://wristband.example", "SyncDate");
		syncDate.setText(XmlUtil.toSeconds(info.getSyncDate()));
		braceletInfo.addChild(syncDate);
		XmlElement modifyDate = new XmlElement("http://wristband.example", "ModifyDate");
		// getModifyDate() must not be null here; unlike the list builders, this builder has no
		// fallback to 0.
		modifyDate.setText(XmlUtil.millisToSeconds(info.getModifyDate().getTime()));
		braceletInfo.addChild(modifyDate);
		return braceletInfo;
	}

	// Parser
	public static void parseBraceletInfo(BraceletInfo info, Node node) {
		// The node must be an Element, or the cast throws.
		Element e = (Element) node;
		info.setClockDisplay(XmlUtil.toInteger(XmlUtil.getChildText("ClockDisplay", e)));
		// MainGoal and WristPlacement stay as text, matching the string values the setting dialogs
		// store.
		info.setMainGoal(XmlUtil.getChildText("MainGoal", e));
		info.setStatsDisplay(XmlUtil.toInteger(XmlUtil.getChildText("StatsDisplay", e)));
		info.setWristPlacement(XmlUtil.getChildText("WristPlacement", e));
		info.setSyncDate(XmlUtil.toDate(XmlUtil.getChildText("SyncDate", e)));
		info.setModifyDate(XmlUtil.parseModifyDate(e));
	}
}
