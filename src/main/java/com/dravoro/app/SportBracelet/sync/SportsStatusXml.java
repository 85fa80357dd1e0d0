/*
 * Converts daily activity statistics between DailySportsStatus objects and XML. One path builds a
 * single StatisticsTable from one record. The other builds a day-wrapped set from a list, taking
 * the day Date and ModifyDate from the first entry. parseStatisticsTables creates one record per
 * StatisticsTable element, stamps it with the caller's user id, and lets parseStatisticsTable fill
 * in the counts and dates. parseStatisticsDateMillis reads only a table's Date, as milliseconds.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.cloud.soap.XmlElement;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SportsStatusXml {

    /**
     * Returns the Date child's value multiplied by 1000, or 0 when the StatisticsTable is nil. A
     * Date of "1600" gives 1,600,000. Unlike the other parsers, it has no fallback for empty text,
     * so empty text makes Long.valueOf throw NumberFormatException.
     */
    public static long parseStatisticsDateMillis(Node xmlRecord) {
    	Element eDS = (Element)xmlRecord;
    	long timestamp;
    	String dateStamp;
    	// The nil check comes first, so a nil table gives 0 without Date ever being read.
    	if(XmlUtil.isNil("StatisticsTable", eDS)) {
    		dateStamp = "0";
    		timestamp = Long.valueOf(dateStamp);
    	}
    	else {
    		dateStamp = XmlUtil.getChildText("Date", eDS);
    		timestamp = Long.valueOf(dateStamp);
    	}
    	return timestamp * 1000;
    }
    
    // Builder
    public static XmlElement buildStatisticsTableXml(DailySportsStatus record) {
		// This single-record form has no ModifyDate child, and the sleep status goes under
		// SleepStatusInfo.
		XmlElement statisticsTable = new XmlElement("http://wristband.example", "StatisticsTable");
		XmlElement date = new XmlElement("http://wristband.example", "Date");
		date.setText(XmlUtil.millisToSeconds(record.getDate().getTime()));
		statisticsTable.addChild(date);
		XmlElement stepCounts = new XmlElement("http://wristband.example", "StepCounts");
		stepCounts.setText(String.valueOf(record.getSteps()));
		statisticsTable.addChild(stepCounts);
		XmlElement distance = new XmlElement("http://wristband.example", "Distance");
		distance.setText(String.valueOf(record.getDistance()));
		statisticsTable.addChild(distance);
		XmlElement calories = new XmlElement("http://wristband.example", "Calories");
		calories.setText(String.valueOf(record.getCalories()));
		statisticsTable.addChild(calories);
		// The active value is written under the tag Time, the same tag parseStatisticsTable reads
		// it from.
		XmlElement sportTime = new XmlElement("http://wristband.example", "Time");
		sportTime.setText(String.valueOf(record.getActive()));
		statisticsTable.addChild(sportTime);		
		XmlElement floorsCounts = new XmlElement("http://wristband.example", "FloorsCounts");
		floorsCounts.setText(String.valueOf(record.getFloor()));
		statisticsTable.addChild(floorsCounts);		
		XmlElement sleepStatusInfo = new XmlElement("http://wristband.example", "SleepStatusInfo");
		sleepStatusInfo.setText(String.valueOf(record.getSleepStatus()));
		statisticsTable.addChild(sleepStatusInfo);
		return statisticsTable;
    }

    public static XmlElement buildDailySportsStatusXml(List<DailySportsStatus> record) {
        // The list must be non-empty because of get(0), and the day Date and ModifyDate come from
        // the first entry only. Tag names are used exactly as written here.
        XmlElement sportsStatusRecords = new XmlElement("http://wristband.example",
        		"DailySportsSatusRecords");
		XmlElement date = new XmlElement("http://wristband.example", "Date");
		date.setText(XmlUtil.millisToSeconds(record.get(0).getDate().getTime()));
		sportsStatusRecords.addChild(date);
		sportsStatusRecords.addChild(buildSportsStatusRecordsSetXml(record));
		XmlElement modifyDate = new XmlElement("http://wristband.example", "ModifyDate");
		modifyDate.setText(XmlUtil.millisToSeconds(record.get(0).getModifyDate().getTime()));
		sportsStatusRecords.addChild(modifyDate);	
		return sportsStatusRecords;
    }

    // Parsers
    public static void parseStatisticsTable(DailySportsStatus record, Node nodeRecord) {
    	Element eDS = (Element)nodeRecord;

    	// None of the numeric fields has an empty-text fallback, so empty or non-numeric text
    	// throws NumberFormatException partway through. Steps and active are parsed as Longs, and
    	// the rest as Integers.
    	record.setSteps(Long.valueOf(XmlUtil.getChildText("StepCounts", eDS)));
    	record.setDistance(Integer.valueOf(XmlUtil.getChildText("Distance", eDS)));
    	record.setCalories(Integer.valueOf(XmlUtil.getChildText("Calories", eDS)));
    	record.setActive(Long.valueOf(XmlUtil.getChildText("Time", eDS)));
    	record.setFloor(Integer.valueOf(XmlUtil.getChildText("FloorsCounts", eDS)));
        
        // SleepStatusInfo is never read here, so parsing leaves a record's sleep status as it was.
        String dateStamp = XmlUtil.getChildText("Date", eDS);
        if (dateStamp.length() == 0) {
        	dateStamp = "0";
        }
        record.setDate(new Date(XmlUtil.secondsToMillis(dateStamp)));
        
        String modifyDateStamp = XmlUtil.getChildText("ModifyDate", eDS);
        if (modifyDateStamp.length() == 0) {
        	modifyDateStamp = "0";
        }
        record.setModifyDate(new Date(XmlUtil.secondsToMillis(modifyDateStamp)));
    }

    public static void parseStatisticsTables(List<DailySportsStatus> sportsStatusRecords, int userID, Node xmlRecords)
    {
    	Element eDS = (Element)xmlRecords;
        NodeList records = XmlUtil.getElements("StatisticsTable", eDS);
        int i = 0;
        Node item;
        while ((item = records.item(i)) != null) {
        	// The user id comes from the caller, not the XML, and is set before parsing.
        	// parseStatisticsTable never overwrites it.
        	DailySportsStatus dailySportsStatus = new DailySportsStatus(null);
        	dailySportsStatus.setUserId(Integer.valueOf(userID));
        	parseStatisticsTable(dailySportsStatus, item);
        	sportsStatusRecords.add(dailySportsStatus);
            i++;
        }
    }

    /**
     * Returns an XML constructed for SportsStatusRecordsSet.
     */

    private static XmlElement buildSportsStatusRecordsSetXml(List<DailySportsStatus> sportsStatus) {
        // Unlike the diet and water builders, there is no marker value: every entry produces one
        // record, including its ID. An empty list yields an empty set, although
        // buildDailySportsStatusXml needs a non-empty list.
        XmlElement sportsStatusRecords = new XmlElement("http://wristband.example",
        		"SportsStatusRecordsSet");
        Iterator<DailySportsStatus> iterator = sportsStatus.iterator();
        while (iterator.hasNext()) {
            DailySportsStatus dailySportsStatus = iterator.next();
          
            XmlElement sportsStatusRecord = new XmlElement("http://wristband.example",
            		"SportsSatusRecords");
            sportsStatusRecords.addChild(sportsStatusRecord);     

            XmlElement id = new XmlElement("http://wristband.example", "ID");
            id.setText(String.valueOf(dailySportsStatus.getId()));
            sportsStatusRecord.addChild(id);
            
            XmlElement stepCounts = new XmlElement("http://wristband.example", "StepCounts");
            stepCounts.setText(String.valueOf(dailySportsStatus.getSteps()));
            sportsStatusRecord.addChild(stepCounts);
            
            XmlElement distance = new XmlElement("http://wristband.example", "Distance");
            distance.setText(String.valueOf(dailySportsStatus.getDistance()));
            sportsStatusRecord.addChild(distance);
            
            XmlElement calories = new XmlElement("http://wristband.example", "Calories");
            calories.setText(String.valueOf(dailySportsStatus.getCalories()));
            sportsStatusRecord.addChild(calories);
            
            XmlElement time = new XmlElement("http://wristband.example", "Time");
            time.setText(String.valueOf(dailySportsStatus.getActive()));
            sportsStatusRecord.addChild(time);
            
            XmlElement floorsCounts = new XmlElement("http://wristband.example", "FloorsCounts");
            floorsCounts.setText(String.valueOf(dailySportsStatus.getFloor()));
            sportsStatusRecord.addChild(floorsCounts);
            
            XmlElement sleepStatusInfo= new XmlElement("http://wristband.example", "SleepStatusInfo");
            sleepStatusInfo.setText(String.valueOf(dailySportsStatus.getSleepStatus()));
            sportsStatusRecord.addChild(sleepStatusInfo);
        }
        return sportsStatusRecords;
    }
}
