/*
 * Writes a fitness plan's weights, method, completion date and modify date into a FitnessPlan XML
 * element and reads them back into an existing FitnessPlan2. The builder and the parser use the
 * same element names, so both must change together. The parser overwrites each of these fields on
 * the passed plan.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.cloud.soap.XmlElement;
import com.dravoro.app.SportBracelet.data.model.FitnessPlan2;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FitnessPlanXml {

	// Builder
	public static XmlElement buildFitnessPlan(FitnessPlan2 plan) {
		XmlElement fitnessPlan = new XmlElement("http://wristband.example", "FitnessPlan");
		XmlElement initialWeight = new XmlElement("http://wristband.example", "InitialWeight");
		initialWeight.setText(XmlUtil.toText(plan.getInitialWeight()));
		fitnessPlan.addChild(initialWeight);
		XmlElement targetWeight = new XmlElement("http://wristband.example", "TargetWeight");
		targetWeight.setText(XmlUtil.toText(plan.getTargetWeight()));
		fitnessPlan.addChild(targetWeight);
		XmlElement fitnessMethod = new XmlElement("http://wristband.example", "FitnessMethod");
		fitnessMethod.setText(XmlUtil.toText(plan.getFitnessMethod()));
		fitnessPlan.addChild(fitnessMethod);
		XmlElement completionDate = new XmlElement("http://wristband.example", "CompletionDate");
		completionDate.setText(XmlUtil.toSeconds(plan.getCompletionDate()));
		fitnessPlan.addChild(completionDate);
		XmlElement modifyDate = new XmlElement("http://wristband.example", "ModifyDate");
		// The plan's modify date must be set before building; a null one throws here.
		modifyDate.setText(XmlUtil.millisToSeconds(plan.getModifyDate().getTime()));
		fitnessPlan.addChild(modifyDate);
		return fitnessPlan;
	}

	// Parser
	public static void parseFitnessPlan(FitnessPlan2 plan, Node node) {
		Element e = (Element) node;
		// All three numbers go through XmlUtil.toInteger, and the completion date goes through
		// XmlUtil.toDate.
		plan.setInitialWeight(XmlUtil.toInteger(XmlUtil.getChildText("InitialWeight", e)));
		plan.setTargetWeight(XmlUtil.toInteger(XmlUtil.getChildText("TargetWeight", e)));
		plan.setFitnessMethod(XmlUtil.toInteger(XmlUtil.getChildText("FitnessMethod", e)));
		plan.setCompletionDate(XmlUtil.toDate(XmlUtil.getChildText("CompletionDate", e)));
		// Taken from the element's ModifyDate through the same helper the list parsers use.
		plan.setModifyDate(XmlUtil.parseModifyDate(e));
	}
}
