/*
 * Parses daily sleep-status XML into SleepLogRecord lists; nothing is built in this direction.
 * parseDailySleepStatus produces one list for each DailySleepStatus element.
 * parseSleepStatusRecords stamps each record with that day's Date and ModifyDate. parseSleepStatus
 * then reads the start, end and status of a single SleepStatus element.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.data.model.SleepLogRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SleepStatusXml {
    public static void parseSleepStatus(SleepLogRecord sleepStatusRecord, Node xmlRecord) {
    	Element eDS = (Element)xmlRecord;
    	
    	// An element with no child nodes only gets status -1, and its start and end dates stay
    	// unset.
    	if(!eDS.hasChildNodes()){
        	sleepStatusRecord.setSleepStatus(Integer.valueOf(-1));
        }else{
	    	// Start and end arrive as whole seconds and are stored as milliseconds by multiplying
	    	// by 1000 in long arithmetic, so "1600" becomes 1,600,000. Empty text has no fallback
	    	// and makes Long.valueOf throw NumberFormatException.
	    	long startDate = Long.valueOf(XmlUtil.getChildText("StartDate", eDS)).longValue();
	    	sleepStatusRecord.setStartDate(Long.valueOf(1000*startDate));
	    	long endDate = Long.valueOf(XmlUtil.getChildText("EndDate", eDS)).longValue();
	    	sleepStatusRecord.setEndDate(Long.valueOf(1000*endDate));
	    	int sleepStatus = Integer.valueOf(XmlUtil.getChildText("Status", eDS)).intValue();
	    	sleepStatusRecord.setSleepStatus(Integer.valueOf(sleepStatus));
        }
    }

    public static void parseSleepStatusRecords(List<SleepLogRecord> sleepStatusRecords, Node xmlRecords)
    {
    	Element eDS = (Element)xmlRecords;
        // process date stamps
        String dateStamp = XmlUtil.getChildText("Date", eDS);
        if (dateStamp.length() == 0) {
        	dateStamp = "0";
        }
        
        String modifyDateStamp = XmlUtil.getChildText("ModifyDate", eDS);
        if (modifyDateStamp.length() == 0) {
        	modifyDateStamp = "0";
        }
        
        // process records
        NodeList records = XmlUtil.getElements("SleepStatus", eDS);
        int i = 0;
        Node item;
        while ((item = records.item(i)) != null) {
        	SleepLogRecord sleepStatusRecord = new SleepLogRecord(null);
            // The day-level stamps are applied to every record before parseSleepStatus, which does
            // not touch them.
            sleepStatusRecord.setCalendar(new Date(XmlUtil.secondsToMillis(dateStamp)));
            sleepStatusRecord.setModifyDate(new Date(XmlUtil.secondsToMillis(modifyDateStamp)));
            parseSleepStatus(sleepStatusRecord, item);
            sleepStatusRecords.add(sleepStatusRecord); 
        	
            i++;
        }
    }
    
    public static void parseDailySleepStatus(List<List<SleepLogRecord>> sleepStatusRecords, Node xmlRecord) {
        // Each DailySleepStatus element yields its own inner list, in document order. If there are
        // none, the outer list is left unchanged.
        NodeList dailyList = XmlUtil.getElements("DailySleepStatus", (Element)xmlRecord);
        int i = 0;
        Node item;
        while ((item = dailyList.item(i)) != null) {
            List<SleepLogRecord> entries = new ArrayList<SleepLogRecord>();
            parseSleepStatusRecords(entries, item);
            sleepStatusRecords.add(entries);
            
            i++; 
        }
    }
}
