/*
 * Converts food items to and from the FoodCategoryList XML element used in sync. The builder
 * writes the name, use count and favourite flag of every item, plus one trailing ModifyDate with
 * the newest item date. The parser reads only the value the kind asks for and gives all items the
 * list's date, so per-item dates are not restored.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.cloud.soap.XmlElement;
import com.dravoro.app.SportBracelet.data.model.FoodItem;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The common-food (kind 1) and favourite-food (kind 2) lists. Each item carries both its use count
 * and its favourite flag; the list carries the newest modify date of its items.
 */
public class FoodCategoryXml {

	// Builder; the list may be empty
	public static XmlElement buildFoodCategoryRecords(List records) {
		XmlElement list = new XmlElement("http://wristband.example", "FoodCategoryList");
		// Stays 0 when no item has a modify date, and ModifyDate is then built from 0.
		long latest = 0;
		Iterator iterator = records.iterator();
		while (iterator.hasNext()) {
			FoodItem item = (FoodItem) iterator.next();
			XmlElement category = new XmlElement("http://wristband.example", "FoodCategory");
			XmlElement foodName = new XmlElement("http://wristband.example", "FoodName");
			// The name is set directly, without XmlUtil.toText like the other fields.
			foodName.setText(item.getName());
			category.addChild(foodName);
			XmlElement commonCount = new XmlElement("http://wristband.example", "CommonCount");
			commonCount.setText(XmlUtil.toText(item.getUsingTimes()));
			category.addChild(commonCount);
			XmlElement favorite = new XmlElement("http://wristband.example", "Favorite");
			favorite.setText(XmlUtil.toText(item.getIsFavorite()));
			category.addChild(favorite);
			list.addChild(category);
			// Example: items dated 2000 ms and 7000 ms give latest 7000, and null dates are
			// skipped.
			if (item.getModifyDate() != null && item.getModifyDate().getTime() > latest) {
				latest = item.getModifyDate().getTime();
			}
		}
		XmlElement modifyDate = new XmlElement("http://wristband.example", "ModifyDate");
		modifyDate.setText(XmlUtil.millisToSeconds(latest));
		list.addChild(modifyDate);
		return list;
	}

	/**
	 * Adds one item per FoodCategory, with the use count (kind 1) or the favourite flag (kind 2)
	 * and the list's modify date. An empty list gives one item named "".
	 */
	public static void parseFoodCategories(List list, Node node, int kind) {
		Element e = (Element) node;
		Date modifyDate = XmlUtil.parseModifyDate(e);
		NodeList categories = XmlUtil.getElements("FoodCategory", e);
		for (int i = 0; i < categories.getLength(); i++) {
			Element category = (Element) categories.item(i);
			FoodItem item = new FoodItem();
			item.setName(XmlUtil.getChildText("FoodName", category));
			if (kind == 1) {
				item.setUsingTimes(XmlUtil.toInteger(XmlUtil.getChildText("CommonCount", category)));
			} else {
				// Only the text "true", in any letter case, gives true; missing or other text
				// gives false.
				item.setIsFavorite(Boolean.valueOf(XmlUtil.getChildText("Favorite", category)));
			}
			item.setModifyDate(modifyDate);
			list.add(item);
		}
		// The check covers the whole list, so a caller's list that already held entries gets no
		// placeholder.
		if (list.isEmpty()) {
			FoodItem item = new FoodItem();
			item.setName("");
			// The placeholder carries the list's modify date, so an empty list still brings that
			// date back.
			item.setModifyDate(modifyDate);
			list.add(item);
		}
	}
}
