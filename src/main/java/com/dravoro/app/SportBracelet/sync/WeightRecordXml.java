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
    /**
     * Date and ModifyDate come from the first entry only, so the list must not be empty. Children
     * are added in order: Date, WeightRecordsSet, ModifyDate.
     */
    public static XmlElement buildDailyWeightRecordsXml(List list)
    {
        XmlElement xmlelement = new XmlElement("http://wristband.dravoro.com", "DailyWeightRecords");
        XmlElement xmlelement1 = new XmlElement("http://wristband.dravoro.com", "Date");
        xmlelement1.setText(XmlUtil.millisToSeconds(((WeightLog2)list.get(0)).getCalendar().getTime()));
        xmlelement.addChild(xmlelement1);
        xmlelement.addChild(buildWeightRecordsSetXml(list));
        XmlElement xmlelement2 = new XmlElement("http://wristband.dravoro.com", "ModifyDate");
        xmlelement2.setText(XmlUtil.millisToSeconds(((WeightLog2)list.get(0)).getModifyDate().getTime()));
        xmlelement.addChild(xmlelement2);
        return xmlelement;
    }

    public static void readDailyRecords(List list, Node node)
    {
        Element element = (Element)node;
        // Each DailyWeightRecords element becomes one inner list appended to the list.
        // NodeList.item returns null past the end, which ends the loop.
        NodeList nodelist = XmlUtil.getElements("DailyWeightRecords", element);
        int i = 0;
        do
        {
            Node node1 = nodelist.item(i);
            if(node1 == null)
            {
                return;
            }
            List list1 = new ArrayList();           
            readWeightRecords(list1, node1);
            list.add(list1);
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
            // FatRate is set only here. For an empty element, it keeps whatever value the caller's
            // object already had. Long.valueOf throws NumberFormatException unless the child text
            // is a decimal long.
            weightLog.setWeight(Long.valueOf(XmlUtil.getChildText("Weight", element)));
            weightLog.setBodyfat(Long.valueOf(XmlUtil.getChildText("FatRate", element)));
            return;
        }
    }

    public static void readWeightRecords(List list, Node node)
    {
        Element element = (Element)node;
        String s = XmlUtil.getChildText("Date", element);
        // An empty Date or ModifyDate is read as "0", so the conversion always gets a numeric
        // string.
        if(s.length() == 0)
        {
            s = "0";
        }
        String s1 = XmlUtil.getChildText("ModifyDate", element);
        if(s1.length() == 0)
        {
            s1 = "0";
        }
        NodeList nodelist = XmlUtil.getElements("WeightRecords", element);
        int i = 0;
        do
        {
            Node node1 = nodelist.item(i);
            if(node1 == null)
            {
                return;
            }
            // Every record under this element gets the same Date and ModifyDate, read once above.
            WeightLog2 weightLog = new WeightLog2(null);
            weightLog.setCalendar(new Date(XmlUtil.secondsToMillis(s)));
            weightLog.setModifyDate(new Date(XmlUtil.secondsToMillis(s1)));
            readWeightRecord(weightLog, node1);
            list.add(weightLog);
            i++;
        } while(true);
    }

    private static XmlElement buildWeightRecordsSetXml(List list)
    {
        XmlElement xmlelement = new XmlElement("http://wristband.dravoro.com", "WeightRecordsSet");
        Iterator iterator = list.iterator();
        do
        {
        	
            if(!iterator.hasNext())
            {
                return xmlelement; 
            }
            WeightLog2 weightLog = (WeightLog2)iterator.next();
            // A -1 weight, the empty-record marker from readWeightRecord, drops all records built
            // so far and ends the set. The set is then sent with no WeightRecords at all.
            if(weightLog.getWeight().longValue() == -1L)
            {
                xmlelement.clearChildren();
                return xmlelement;
            }
            XmlElement xmlelement1 = new XmlElement("http://wristband.dravoro.com", "WeightRecords");
            xmlelement.addChild(xmlelement1);
            XmlElement xmlelement2 = new XmlElement("http://wristband.dravoro.com", "Weight");
            xmlelement2.setText(String.valueOf(weightLog.getWeight()));
            xmlelement1.addChild(xmlelement2);
            XmlElement xmlelement3 = new XmlElement("http://wristband.dravoro.com", "FatRate");
            xmlelement3.setText(String.valueOf(weightLog.getBodyfat()));
            xmlelement1.addChild(xmlelement3);
        } while(true);
    }
}
