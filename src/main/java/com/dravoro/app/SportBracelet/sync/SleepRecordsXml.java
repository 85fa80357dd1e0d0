/*
 * Maps sleep log entries to and from the DailySleepRecords XML exchanged in sync. The builder
 * writes a day Date and ModifyDate taken from the first entry around a SleepRecordsSet. In that
 * set, each entry becomes a start and end timestamp, with the end computed from the stored
 * duration. The parsers go the other way: per day, per record, then the start and end pair, which
 * is turned back into a duration in minutes. Day-level dates are copied onto every entry of that
 * day.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.cloud.soap.XmlElement;
import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SleepRecordsXml {
	// Builder
	public static XmlElement buildSleepRecordsXml(List<SleepLogEntry> slEntries) {
		// The list must be non-empty because get(0) is called. The Date and ModifyDate written for
		// the whole day come only from the first entry.
		XmlElement dailySleepRecords = new XmlElement("http://wristband.example", 
				"DailySleepRecords");
		XmlElement date = new XmlElement("http://wristband.example", "Date");
		date.setText(XmlUtil.millisToSeconds(slEntries.get(0).getDate().getTime()));
		dailySleepRecords.addChild(date);
		dailySleepRecords.addChild(buildSleepRecordsSetXml(slEntries));
		XmlElement modifyDate = new XmlElement("http://wristband.example", "ModifyDate");
		modifyDate.setText(XmlUtil.millisToSeconds(slEntries.get(0).getModifyDate().getTime()));
		dailySleepRecords.addChild(modifyDate);	
		return dailySleepRecords;
	}
	
	// Parsers
    public static void parseSleepRecord(SleepLogEntry sleepLogEntry, Node xmlRecord)
    {
    	Element eRecord = (Element)xmlRecord;
		// An empty element yields duration 0 and leaves the start date unset.
		// buildSleepRecordsSetXml skips entries of duration 0.
		if(!eRecord.hasChildNodes()){
			sleepLogEntry.setSleepTime(Long.valueOf(0));
		}else{
	    	// Process the start date
			String startDateStamp = XmlUtil.getChildText("StartDate", eRecord);
	        if (startDateStamp.length() == 0) {
	        	startDateStamp = "0";
	        }
	        // The start time has to be stored before the next step, because the duration
	        // calculation reads it back through getStartTime().
	        sleepLogEntry.setStartTime(new Date(XmlUtil.secondsToMillis(startDateStamp)));
	        
	        // Process the end date; the duration is kept in minutes
			String endDateStamp = XmlUtil.getChildText("EndDate", eRecord);
	        if (endDateStamp.length() == 0) {
	        	endDateStamp = "0";
	        }
	        // The millisecond difference is divided by 60000 with integer truncation. A gap of
	        // 5,400,000 ms gives 90 minutes, and one of 119,999 ms gives 1. An EndDate earlier
	        // than StartDate yields a negative duration.
	        sleepLogEntry.setSleepTime(Long.valueOf((XmlUtil.secondsToMillis(endDateStamp)-sleepLogEntry.getStartTime().getTime())/(60*1000)));
		}
    }

    public static void parseSleepRecords(List<SleepLogEntry> sleepLogEntries, Node xmlRecords)
    {
    	Element eRecords = (Element)xmlRecords;
        // process date stamps
        String dateStamp = XmlUtil.getChildText("Date", eRecords);
        if (dateStamp.length() == 0) {
        	dateStamp = "0";
        }
        
        String modifyDateStamp = XmlUtil.getChildText("ModifyDate", eRecords);
        if (modifyDateStamp.length() == 0) {
        	modifyDateStamp = "0";
        }
        
        // process records
        NodeList records = XmlUtil.getElements("SleepRecords", eRecords);
        int i = 0;
        Node item;
        while ((item = records.item(i)) != null) {
        	// Each entry gets the day's Date and ModifyDate before parseSleepRecord, which sets
        	// only the start time and duration.
        	SleepLogEntry sleepLogEntry = new SleepLogEntry(null);
                    	
        	sleepLogEntry.setDate(new Date(XmlUtil.secondsToMillis(dateStamp)));
        	sleepLogEntry.setModifyDate(new Date(XmlUtil.secondsToMillis(modifyDateStamp)));
        	parseSleepRecord(sleepLogEntry, item);
        	sleepLogEntries.add(sleepLogEntry);  
            i++;
        }
    }
    
    /**
     * Returns an XML constructed for SleepRecordsSet.
     */
    private static XmlElement buildSleepRecordsSetXml(List<SleepLogEntry> sleepLogEntries) {
        XmlElement sleepRecordsSet = new XmlElement("http://wristband.example",
        		"SleepRecordsSet");
        Iterator<SleepLogEntry> iterator = sleepLogEntries.iterator();
        while (iterator.hasNext()) {
            SleepLogEntry sleepLog = iterator.next();
            // A zero duration is skipped: it is the mark of a day whose sleep was removed (a day of
            // only that mark sends an empty set), or a record shorter than a minute.
            if((sleepLog.getSleepTime()).longValue() == 0) {
            	continue;
            }
            else{
	            XmlElement sleepRec = new XmlElement("http://wristband.example",
	            		"SleepRecords");
	            sleepRecordsSet.addChild(sleepRec);     
	
	            XmlElement startDate = new XmlElement("http://wristband.example", "StartDate");
	            startDate.setText(XmlUtil.millisToSeconds(sleepLog.getStartTime().getTime()));	            	
	            sleepRec.addChild(startDate);
	            XmlElement endDate = new XmlElement("http://wristband.example", "EndDate");
	            // The end is rebuilt as start plus minutes times 60 times 1000, all in long
	            // arithmetic. For a 90-minute entry that is start plus 5,400,000 ms. Any seconds
	            // dropped when the duration was truncated on parsing are not restored.
	            endDate.setText(XmlUtil.millisToSeconds(sleepLog.getStartTime().getTime()+60*sleepLog.getSleepTime().longValue() * 1000));	            	
	            sleepRec.addChild(endDate);
            }
        }
        return sleepRecordsSet;
    }
    
    public static void parseDailySleepRecords(List<List<SleepLogEntry>> sleepLogEntries, Node xmlRecord) {
        // Each DailySleepRecords element yields one inner list, in document order. With no such
        // elements, nothing is added.
        NodeList dailyList = XmlUtil.getElements("DailySleepRecords", (Element)xmlRecord);
        int i = 0;
        Node item;
        while ((item = dailyList.item(i)) != null) {
            List<SleepLogEntry> entries = new ArrayList<SleepLogEntry>();
            parseSleepRecords(entries, item);
            sleepLogEntries.add(entries);
            i++; 
        }
    }
}
