/*
 * Moves a day's water intake entries between WaterLogEntry lists and the DailyWaterRecords XML.
 * The builder wraps a WaterRecordsSet between a Date and a ModifyDate taken from the first entry.
 * The parsers walk each day, then each WaterRecords element, copying the day stamps onto every
 * entry and reading one volume per record. An amount of -1 marks an empty day in both directions.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.cloud.soap.XmlElement;
import com.dravoro.app.SportBracelet.data.model.WaterLogEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WaterRecordsXml {

	// Builder
	public static XmlElement buildDailyWaterRecordsXml(List<WaterLogEntry> record) {
		// The list must be non-empty because get(0) is called, and only the first entry's Date and
		// ModifyDate are written.
		XmlElement dailyWaterRecords = new XmlElement("http://wristband.example", 
				"DailyWaterRecords");
		XmlElement date = new XmlElement("http://wristband.example", "Date");
		date.setText(XmlUtil.millisToSeconds(record.get(0).getCalendar().getTime()));
		dailyWaterRecords.addChild(date);
		dailyWaterRecords.addChild(buildWaterRecordsSetXml(record));
		XmlElement modifyDate = new XmlElement("http://wristband.example", "ModifyDate");
		modifyDate.setText(XmlUtil.millisToSeconds(record.get(0).getModifyDate().getTime()));
		dailyWaterRecords.addChild(modifyDate);	
		return dailyWaterRecords;
	}
	
	// Parsers
    public static void parseWaterRecord(WaterLogEntry entry, Node xmlRecord)
    {
    	Element eRecord = (Element)xmlRecord;
    	// An element with no child nodes at all gets amount -1, the marker that
    	// buildWaterRecordsSetXml turns into an empty set.
    	if(!eRecord.hasChildNodes()){
    		entry.setAmount(Long.valueOf(-1));
    	}else{
	    	// WaterVolumes is not given a fallback, so empty or non-numeric text throws
	    	// NumberFormatException.
	    	entry.setAmount(Long.valueOf(XmlUtil.getChildText("WaterVolumes", eRecord)));
    	}	
    }

    public static void parseWaterRecords(List<WaterLogEntry> entries, Node xmlRecords)
    {
    	Element eRecords = (Element)xmlRecords;
        // process date stamps
        String dateStamp = XmlUtil.getChildText("Date", eRecords);
        // Empty day stamps become "0" and are then shared by every entry of this day.
        if (dateStamp.length() == 0) {
        	dateStamp = "0";
        }
        
        String modifyDateStamp = XmlUtil.getChildText("ModifyDate", eRecords);
        if (modifyDateStamp.length() == 0) {
        	modifyDateStamp = "0";
        }
        
        // process records
        NodeList records = XmlUtil.getElements("WaterRecords", eRecords);
        int i = 0;
        Node item;
        while ((item = records.item(i)) != null) {
        	WaterLogEntry entry = new WaterLogEntry(null);
                    	
        	// The day stamps are set before parseWaterRecord, which sets only the amount.
        	entry.setCalendar(new Date(XmlUtil.secondsToMillis(dateStamp)));
        	entry.setModifyDate(new Date(XmlUtil.secondsToMillis(modifyDateStamp)));
        	parseWaterRecord(entry, item);
        	entries.add(entry);  
            i++;
        }
    }
    
    /**
     * Returns an XML constructed for WaterRecordsSet.
     */
    private static XmlElement buildWaterRecordsSetXml(List<WaterLogEntry> entries) {
        XmlElement waterRecordsSet = new XmlElement("http://wristband.example",
        		"WaterRecordsSet");
        Iterator<WaterLogEntry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            WaterLogEntry entry = iterator.next();
            // A -1 amount discards all records built so far and ends the loop. For example,
            // amounts [300, -1, 200] produce an empty WaterRecordsSet. A null amount throws
            // NullPointerException here.
            if((entry.getAmount()).longValue() == -1) {
            	waterRecordsSet.clearChildren();
            	break;
            }
            else{
            	XmlElement waterRec = new XmlElement("http://wristband.example",
	            		"WaterRecords");
	            waterRecordsSet.addChild(waterRec);     
	            
	            XmlElement waterVolumes = new XmlElement("http://wristband.example", "WaterVolumes");
	            waterVolumes.setText(String.valueOf(entry.getAmount()));
	            waterRec.addChild(waterVolumes);
	            
            }
        }
        return waterRecordsSet;
    }
    
    public static void parseDailyWaterRecords(List<List<WaterLogEntry>> waterRecords, Node xmlRecord) {
        // Each DailyWaterRecords element yields one inner list, appended in document order. If
        // there are none, the outer list is left unchanged.
        NodeList dailyList = XmlUtil.getElements("DailyWaterRecords", (Element)xmlRecord);
        int i = 0;
        Node item;
        while ((item = dailyList.item(i)) != null) {
        	List<WaterLogEntry> entries = new ArrayList<WaterLogEntry>();
            parseWaterRecords(entries, item);
            waterRecords.add(entries);
            i++; 
        }
    }
}
