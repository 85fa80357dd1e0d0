/*
 * Builds and parses the single SportsTarget element that holds a user's goals. The builder writes
 * seven goal values and a ModifyDate from a GoalEntity. The parser reads the same tags back into a
 * GoalEntity the caller supplies, converting each one to the numeric type its setter takes.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.cloud.soap.XmlElement;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;

import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SportsTargetXml {

	// Builder
	public static XmlElement buildSportsTargetXml(GoalEntity record) {
		// getModifyDate() must be non-null, because its getTime() is called. The goal values are
		// written with String.valueOf.
		XmlElement sportsTarget = new XmlElement("http://wristband.example", "SportsTarget");
		XmlElement stepCounts = new XmlElement("http://wristband.example", "StepCounts");
		stepCounts.setText(String.valueOf(record.getSteps()));
		sportsTarget.addChild(stepCounts);
		XmlElement distance = new XmlElement("http://wristband.example", "Distance");
		distance.setText(String.valueOf(record.getDistance()));
		sportsTarget.addChild(distance);
		XmlElement calories = new XmlElement("http://wristband.example", "Calories");
		calories.setText(String.valueOf(record.getCalories()));
		sportsTarget.addChild(calories);
		// Here the active goal goes under SportTime, not the Time tag used in StatisticsTable, and
		// the parser reads SportTime to match.
		XmlElement sportTime = new XmlElement("http://wristband.example", "SportTime");
		sportTime.setText(String.valueOf(record.getActive()));
		sportsTarget.addChild(sportTime);		
		XmlElement floorsCounts = new XmlElement("http://wristband.example", "FloorsCounts");
		floorsCounts.setText(String.valueOf(record.getFloor()));
		sportsTarget.addChild(floorsCounts);		
		XmlElement weightTarget = new XmlElement("http://wristband.example", "WeightTarget");
		weightTarget.setText(String.valueOf(record.getTargetWeight()));
		sportsTarget.addChild(weightTarget);	
		XmlElement waterVolumes = new XmlElement("http://wristband.example", "WaterVolumes");
		waterVolumes.setText(String.valueOf(record.getWaterVolumes()));
		sportsTarget.addChild(waterVolumes);		
		XmlElement modifyDate = new XmlElement("http://wristband.example", "ModifyDate");
		modifyDate.setText(XmlUtil.millisToSeconds(record.getModifyDate().getTime()));
		sportsTarget.addChild(modifyDate);	
		
		return sportsTarget;
	}
	
	// Parsers
    public static void parseSportsTarget(GoalEntity record, Node nodeRecord) {
    	Element eDS = (Element)nodeRecord;
    	// Each goal value is parsed with no fallback, so empty or non-numeric text throws
    	// NumberFormatException and leaves the earlier fields already set. Active and target
    	// weight are Longs, and the rest are Integers.
    	record.setSteps(Integer.valueOf(XmlUtil.getChildText("StepCounts", eDS)));
    	record.setDistance(Integer.valueOf(XmlUtil.getChildText("Distance", eDS)));
    	record.setCalories(Integer.valueOf(XmlUtil.getChildText("Calories", eDS)));
    	record.setActive(Long.valueOf(XmlUtil.getChildText("SportTime", eDS)));
    	record.setFloor(Integer.valueOf(XmlUtil.getChildText("FloorsCounts", eDS)));
    	record.setTargetWeight(Long.valueOf(XmlUtil.getChildText("WeightTarget", eDS)));
    	record.setWaterVolumes(Integer.valueOf(XmlUtil.getChildText("WaterVolumes", eDS)));	

        String modifyDateStamp = XmlUtil.getChildText("ModifyDate", eDS);
        // Only ModifyDate falls back to "0" when its text is empty.
        if (modifyDateStamp.length() == 0) {
        	modifyDateStamp = "0";
        }
        record.setModifyDate(new Date(XmlUtil.secondsToMillis(modifyDateStamp)));
    }
}
