/*
 * Translates a day's diet records between model objects and the DailyDietRecords XML. On the way
 * out, a Date taken from the first record, a DietRecordsSet of per-record elements, and a
 * ModifyDate are built in that order. On the way in, parseDailyDietRecords walks each
 * DailyDietRecords element, parseDietRecords stamps every record with that day's Date and
 * ModifyDate, and parseDietRecord fills in the per-record fields. A calorie value of -1 acts as a
 * marker shared by both directions: the parser sets it for an empty record element, and the
 * builder treats it as an empty day.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.cloud.soap.XmlElement;
import com.dravoro.app.SportBracelet.data.model.DietRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DietRecordsXml {

	public static XmlElement buildDietRecordsXml(List<DietRecord> record) {
		// The list must be non-empty, since get(0) throws IndexOutOfBoundsException otherwise.
		// Only the first record's Date and ModifyDate are written, so every record in the list is
		// taken to belong to the same day.
		XmlElement dailyDietRecords = new XmlElement("http://wristband.example", 
				"DailyDietRecords");
		XmlElement date = new XmlElement("http://wristband.example", "Date");
		date.setText(XmlUtil.millisToSeconds(record.get(0).getCalendar().getTime()));
		dailyDietRecords.addChild(date);
		dailyDietRecords.addChild(buildDietRecordsSetXml(record));
		XmlElement modifyDate = new XmlElement("http://wristband.example", "ModifyDate");
		modifyDate.setText(XmlUtil.millisToSeconds(record.get(0).getModifyDate().getTime()));
		dailyDietRecords.addChild(modifyDate);	
		return dailyDietRecords;
	}
	
    public static void parseDietRecord(DietRecord dr, Node xmlRecord)
    {
    	Element eRecord = (Element)xmlRecord;
		// An element with no child nodes at all (in DOM, even whitespace text counts as a child)
		// only gets calories set to -1, and its other fields are left alone. This is the marker
		// that buildDietRecordsSetXml turns into an empty set.
		if(!eRecord.hasChildNodes()){
			dr.setCalories(-1);
		}else{
	    	// Copies is parsed as a Long, while MealTime and Calories are parsed as Integers.
	    	// Empty or non-numeric text makes valueOf throw NumberFormatException, and there is no
	    	// fallback.
	    	dr.setEatNumber(Long.valueOf(XmlUtil.getChildText("Copies", eRecord)));
			dr.setMealTime(Integer.valueOf(XmlUtil.getChildText("MealTime", eRecord)));
			dr.setFoodName(XmlUtil.getChildText("FoodName", eRecord));
			dr.setCalories(Integer.valueOf(XmlUtil.getChildText("Calories", eRecord)));
		}
    }

    public static void parseDietRecords(List<DietRecord> dietRecords, Node xmlRecords)
    {
    	Element eRecords = (Element)xmlRecords;
        // process date stamps
        String dateStamp = XmlUtil.getChildText("Date", eRecords);
        // Empty day stamps become "0". Both stamps are read once and then shared by every record
        // in this element.
        if (dateStamp.length() == 0) {
        	dateStamp = "0";
        }
        
        String modifyDateStamp = XmlUtil.getChildText("ModifyDate", eRecords);
        if (modifyDateStamp.length() == 0) {
        	modifyDateStamp = "0";
        }
        
        // process records
        NodeList records = XmlUtil.getElements("DietRecords", eRecords);
        // NodeList.item returns null once i reaches the list length, which is what ends this loop.
        // An element with no DietRecords children adds nothing.
        int i = 0;
        Node item;
        while ((item = records.item(i)) != null) {
        	DietRecord dietRecord = new DietRecord(null);
                    	
        	// The day-level dates are set before parseDietRecord, which fills only the per-record
        	// fields and never overwrites these.
        	dietRecord.setCalendar(new Date(XmlUtil.secondsToMillis(dateStamp)));
        	dietRecord.setModifyDate(new Date(XmlUtil.secondsToMillis(modifyDateStamp)));
        	parseDietRecord(dietRecord, item);
        	dietRecords.add(dietRecord);  
            i++;
        }
    }
    
    /**
     * Returns an XML constructed for DietRecordsSet.
     */
    private static XmlElement buildDietRecordsSetXml(List<DietRecord> record) {
        XmlElement dietRecordsSet = new XmlElement("http://wristband.example",
        		"DietRecordsSet");
        Iterator<DietRecord> iterator = record.iterator();
        while (iterator.hasNext()) {
            DietRecord recordIn = iterator.next();
            // A -1 marker drops everything built so far and stops the loop. For example, records
            // [A, marker, B] produce an empty DietRecordsSet, not A alone. A null calorie value
            // here throws NullPointerException.
            if((recordIn.getCalories()).intValue() == -1) {
            	dietRecordsSet.clearChildren();
            	break;
            }
            else{
	            XmlElement dietRecords = new XmlElement("http://wristband.example",
	            		"DietRecords");
	            dietRecordsSet.addChild(dietRecords);     

	            XmlElement copies = new XmlElement("http://wristband.example", "Copies");
	            copies.setText(String.valueOf(recordIn.getEatNumber()));
	            dietRecords.addChild(copies);
	            
	            XmlElement mealTime = new XmlElement("http://wristband.example", "MealTime");
	            mealTime.setText(String.valueOf(recordIn.getMealTime()));
	            dietRecords.addChild(mealTime);

	            XmlElement foodName = new XmlElement("http://wristband.example", "FoodName");
	            foodName.setText(recordIn.getFoodName());
	            dietRecords.addChild(foodName);
	            
	            XmlElement calories = new XmlElement("http://wristband.example", "Calories");
	            calories.setText(String.valueOf(recordIn.getCalories()));
	            dietRecords.addChild(calories);
            }
        }
        return dietRecordsSet;
    }
    
    public static void parseDailyDietRecords(List<List<DietRecord>> dietRecords, Node xmlRecord) {
        // Each DailyDietRecords element becomes its own inner list, appended in document order. If
        // there are none, the outer list is left unchanged.
        NodeList dailyList = XmlUtil.getElements("DailyDietRecords", (Element)xmlRecord);
        int i = 0;
        Node item;
        while ((item = dailyList.item(i)) != null) {
            List<DietRecord> entries = new ArrayList<DietRecord>();
            parseDietRecords(entries, item);
            dietRecords.add(entries);
            i++; 
        }
    }
}
