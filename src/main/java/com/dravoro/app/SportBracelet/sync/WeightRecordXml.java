/*
 * Converts weight logs to and from the server XML. For an upload, buildDailyWeightRecordsXml wraps
 * one day of logs in a DailyWeightRecords element holding a Date, a WeightRecordsSet with one
 * WeightRecords element per log (Weight and FatRate), and a ModifyDate. For a download,
 * readDailyRecords turns each DailyWeightRecords element into an inner list of WeightLog2 objects,
 * and readWeightRecords gives every record of a day that day's Date and ModifyDate. A weight of -1
 * marks an empty day in both directions. When reading, a record with no child nodes becomes weight
 * -1; when writing, a -1 log produces an empty record set.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.cloud.soap.XmlElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WeightRecordXml
{
    public static XmlElement buildDailyWeightRecordsXml(List list)
    {
        XmlElement dailyRecords = new XmlElement("http://wristband.dravoro.com", "DailyWeightRecords");
        XmlElement date = new XmlElement("http://wristband.dravoro.com", "Date");
        // The list must not be empty; the Date and ModifyDate for the whole day come from the
        // first log only.
        date.setText(XmlUtil.millisToSeconds(((WeightLog2)list.get(0)).getCalendar().getTime()));
        dailyRecords.addChild(date);
        dailyRecords.addChild(buildWeightRecordsSetXml(list));
        XmlElement modifyDate = new XmlElement("http://wristband.dravoro.com", "ModifyDate");
        modifyDate.setText(XmlUtil.millisToSeconds(((WeightLog2)list.get(0)).getModifyDate().getTime()));
        dailyRecords.addChild(modifyDate);
        return dailyRecords;
    }

    public static void readDailyRecords(List list, Node node)
    {
        Element element = (Element)node;
        NodeList dailyNodes = XmlUtil.getElements("DailyWeightRecords", element);
        int i = 0;
        do
        {
            // NodeList.item returns null past the last index, which ends the loop.
            Node dailyNode = dailyNodes.item(i);
            if(dailyNode == null)
            {
                return;
            }
            List dayRecords = new ArrayList();           
            readWeightRecords(dayRecords, dailyNode);
            // Each day adds one inner list, so the caller's list becomes a list of lists of
            // WeightLog2.
            list.add(dayRecords);
            i++;
        } while(true);
    }

    public static void readWeightRecord(WeightLog2 weightLog, Node node)
    {
        Element element = (Element)node;
        if(!element.hasChildNodes())
        {
            // An empty record is marked with a weight of -1
            weightLog.setWeight(Long.valueOf(-1L));
            return;
        } else
        {        	
            // Weight and FatRate must hold whole numbers, because Long.valueOf throws
            // NumberFormatException on empty or non-numeric text.
            weightLog.setWeight(Long.valueOf(XmlUtil.getChildText("Weight", element)));
            weightLog.setBodyfat(Long.valueOf(XmlUtil.getChildText("FatRate", element)));
            return;
        }
    }

    public static void readWeightRecords(List list, Node node)
    {
        Element element = (Element)node;
        String date = XmlUtil.getChildText("Date", element);
        if(date.length() == 0)
        {
            // A missing or empty Date becomes "0" before conversion; ModifyDate is handled the
            // same way below.
            date = "0";
        }
        String modifyDate = XmlUtil.getChildText("ModifyDate", element);
        if(modifyDate.length() == 0)
        {
            modifyDate = "0";
        }
        NodeList recordNodes = XmlUtil.getElements("WeightRecords", element);
        int i = 0;
        do
        {
            Node recordNode = recordNodes.item(i);
            if(recordNode == null)
            {
                return;
            }
            WeightLog2 weightLog = new WeightLog2(null);
            // Every record of the day gets the same calendar and modify date, taken from the day
            // element rather than from the record.
            weightLog.setCalendar(new Date(XmlUtil.secondsToMillis(date)));
            weightLog.setModifyDate(new Date(XmlUtil.secondsToMillis(modifyDate)));
            readWeightRecord(weightLog, recordNode);
            list.add(weightLog);
            i++;
        } while(true);
    }

    private static XmlElement buildWeightRecordsSetXml(List list)
    {
        XmlElement recordsSet = new XmlElement("http://wristband.dravoro.com", "WeightRecordsSet");
        Iterator iterator = list.iterator();
        do
        {
        	
            if(!iterator.hasNext())
            {
                return recordsSet; 
            }
            WeightLog2 weightLog = (WeightLog2)iterator.next();
            // A -1 weight anywhere removes all records added so far and ends the set. For weights
            // [70, -1, 72], the set comes out empty, which reads back as an empty day.
            if(weightLog.getWeight().longValue() == -1L)
            {
                recordsSet.clearChildren();
                return recordsSet;
            }
            XmlElement record = new XmlElement("http://wristband.dravoro.com", "WeightRecords");
            recordsSet.addChild(record);
            XmlElement weight = new XmlElement("http://wristband.dravoro.com", "Weight");
            weight.setText(String.valueOf(weightLog.getWeight()));
            record.addChild(weight);
            XmlElement fatRate = new XmlElement("http://wristband.dravoro.com", "FatRate");
            fatRate.setText(String.valueOf(weightLog.getBodyfat()));
            record.addChild(fatRate);
        } while(true);
    }
}
