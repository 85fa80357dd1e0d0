/*
 * Reads sleep statistics XML into entry objects. parseSleepStatisticsTable creates one entry for
 * each SleepStatisticsTable element and stamps it with the time style the caller passes in.
 * parseSleepStatistics then fills in the sleep time, the date and the modify date from that
 * element.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.data.model.SleepStatisticEntry;

import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SleepStatisticsXml {
    public static void parseSleepStatistics(SleepStatisticEntry sleepStatEntry, Node xmlRecord) {
    	Element eRecord = (Element)xmlRecord;

    	// SleepTime has no empty-text fallback, so empty or non-numeric text makes Integer.valueOf
    	// throw NumberFormatException before either date is set.
    	sleepStatEntry.setSleepTime(Integer.valueOf(XmlUtil.getChildText("SleepTime", eRecord)));
    	
        String dateStamp = XmlUtil.getChildText("Date", eRecord);
        // Only the two date stamps fall back to "0" when their text is empty.
        if (dateStamp.length() == 0) {
        	dateStamp = "0";
        }
        sleepStatEntry.setCalendar(new Date(XmlUtil.secondsToMillis(dateStamp)));
        
        String modifyDateStamp = XmlUtil.getChildText("ModifyDate", eRecord);
        if (modifyDateStamp.length() == 0) {
        	modifyDateStamp = "0";
        }
        sleepStatEntry.setModifyDate(new Date(XmlUtil.secondsToMillis(modifyDateStamp)));
    }

    public static void parseSleepStatisticsTable(List<SleepStatisticEntry> sleepStatEntries, Node xmlRecords, int timeStyle)
    {
    	Element eRecords = (Element)xmlRecords;
        NodeList records = XmlUtil.getElements("SleepStatisticsTable", eRecords);
        int i = 0;
        Node item;
        // The loop ends when NodeList.item returns null past the last element. Entries are
        // appended in document order.
        while ((item = records.item(i)) != null) {
        	SleepStatisticEntry sleepStatisticEntry = new SleepStatisticEntry(null);
        	// The time style (the table type) comes from the caller, not the XML, and
        	// parseSleepStatistics does not touch it.
        	sleepStatisticEntry.setTimeStyle(Integer.valueOf(timeStyle));                    	
        	parseSleepStatistics(sleepStatisticEntry, item);
        	sleepStatEntries.add(sleepStatisticEntry);  
            i++;
        }
    }
}
