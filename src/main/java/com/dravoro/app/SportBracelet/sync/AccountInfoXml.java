/*
 * Converts a user profile to and from the account XML used in sync. buildAccountInfoXml reads the
 * profile's getters and emits one child per field under a single AccountInfo element, in a fixed
 * order. parseAccountInfo works the other way: it reads those children by name from a DOM element
 * and writes them into a profile the caller supplies. Dates cross as timestamps through
 * XmlUtil.millisToSeconds and XmlUtil.secondsToMillis. The two methods share only the element
 * names, so a renamed tag has to change in both to keep the round trip.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.cloud.soap.XmlElement;
import com.dravoro.app.SportBracelet.data.model.UserProfile;

import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AccountInfoXml {

	// Builder
	public static XmlElement buildAccountInfoXml(UserProfile newUser) {
        // All children use the same namespace URI, and the order of the addChild calls fixes their
        // order in the output. The register, birth and modify dates and the height and weight
        // objects are dereferenced directly, so each must be non-null or this throws
        // NullPointerException.
        XmlElement accountInfo = new XmlElement("http://wristband.example",
        		"AccountInfo");
        XmlElement registrationDate = new XmlElement("http://wristband.example", "RegistrationDate");
        // getTime() yields milliseconds, which are passed through millisToSeconds before being
        // written, matching the secondsToMillis call the parser makes on the way back.
        registrationDate.setText(XmlUtil.millisToSeconds(newUser.getRegisterDate().getTime()));
        accountInfo.addChild(registrationDate);
        XmlElement username = new XmlElement("http://wristband.example", "UserName");
        username.setText(newUser.getAccount());
        accountInfo.addChild(username);
        XmlElement shortName = new XmlElement("http://wristband.example", "ShortName");
        shortName.setText(newUser.getName());
        accountInfo.addChild(shortName);
        XmlElement gender = new XmlElement("http://wristband.example", "Gender");
        gender.setText(newUser.getGender());
        accountInfo.addChild(gender);
        XmlElement height = new XmlElement("http://wristband.example", "Height");
        height.setText(newUser.getHeight().toString());
        accountInfo.addChild(height);
        XmlElement weight = new XmlElement("http://wristband.example", "Weight");
        weight.setText(newUser.getWeight().toString());
        accountInfo.addChild(weight);
        XmlElement birthDate = new XmlElement("http://wristband.example", "BirthDate");
        birthDate.setText(XmlUtil.millisToSeconds(newUser.getBirthday().getTime()));
        accountInfo.addChild(birthDate);
        XmlElement lengthUnits = new XmlElement("http://wristband.example", "LengthUnits");
        lengthUnits.setText(newUser.getLengthUnit());
        accountInfo.addChild(lengthUnits);
        XmlElement weightUnits = new XmlElement("http://wristband.example", "WeightUnits");
        weightUnits.setText(newUser.getWeightUnit());
        accountInfo.addChild(weightUnits);
        XmlElement volumeUnits = new XmlElement("http://wristband.example", "VolumeUnits");
        volumeUnits.setText(newUser.getWaterUnit());
        accountInfo.addChild(volumeUnits);
        XmlElement foodLocal = new XmlElement("http://wristband.example", "FoodLocal");
        foodLocal.setText(newUser.getFoodLocal());
        accountInfo.addChild(foodLocal);
        XmlElement country = new XmlElement("http://wristband.example", "Country");
        country.setText(newUser.getCountry());
        accountInfo.addChild(country);
        XmlElement timezone = new XmlElement("http://wristband.example", "TimeZone");
        timezone.setText(newUser.getTimeZone());
        accountInfo.addChild(timezone);
        XmlElement modifyDate = new XmlElement("http://wristband.example", "ModifyDate");
        modifyDate.setText(XmlUtil.millisToSeconds(newUser.getModifyDate().getTime()));
        accountInfo.addChild(modifyDate);   
        return accountInfo;
    }
	
	// Parsers
    public static void parseAccountInfo(UserProfile newUser, Node nodeUser) {
    	// nodeUser must be an Element; any other DOM node type makes this cast throw
    	// ClassCastException.
    	Element eUser = (Element)nodeUser;
    	
    	// UserName is written by the builder but never read here, so the profile keeps whatever
    	// account it already had.
    	newUser.setName(XmlUtil.getChildText("ShortName", eUser));
        
        newUser.setGender(XmlUtil.getChildText("Gender", eUser));
        
        String birthDateStamp = XmlUtil.getChildText("BirthDate", eUser);
        // Empty BirthDate text becomes "0" before conversion, so empty text never reaches
        // secondsToMillis.
        if (birthDateStamp.length() == 0) {
        	birthDateStamp = "0";
        }
        newUser.setBirthday(new Date(XmlUtil.secondsToMillis(birthDateStamp)));
        
        // Height and Weight have no empty-text fallback. Empty or non-numeric text makes
        // Long.valueOf throw NumberFormatException, and by then the name, gender and birthday have
        // already been changed, leaving the profile partly updated.
        newUser.setHeight(Long.valueOf(XmlUtil.getChildText("Height", eUser)));
        newUser.setWeight(Long.valueOf(XmlUtil.getChildText("Weight", eUser)));
        // The unit fields and TimeZone are stored exactly as read, including empty text.
        newUser.setLengthUnit(XmlUtil.getChildText("LengthUnits", eUser));
        newUser.setWeightUnit(XmlUtil.getChildText("WeightUnits", eUser));
        newUser.setWaterUnit(XmlUtil.getChildText("VolumeUnits", eUser));
        
        String foodLocalStamp = XmlUtil.getChildText("FoodLocal", eUser);
        // FoodLocal and Country are stored as the text "0" when empty, unlike the unit fields,
        // which keep empty text.
        if (foodLocalStamp.length() == 0) {
        	foodLocalStamp = "0";
        }
        newUser.setFoodLocal(foodLocalStamp);
        
        String countryStamp = XmlUtil.getChildText("Country", eUser);
        if (countryStamp.length() == 0) {
        	countryStamp = "0";
        }
        newUser.setCountry(countryStamp);
        
        newUser.setTimeZone(XmlUtil.getChildText("TimeZone", eUser));
        
        String registerDateStamp = XmlUtil.getChildText("RegistrationDate", eUser);
        // RegistrationDate and ModifyDate get the same "0" fallback as BirthDate before being
        // turned into Date objects.
        if (registerDateStamp.length() == 0) {
        	registerDateStamp = "0";
        }
        newUser.setRegisterDate(new Date(XmlUtil.secondsToMillis(registerDateStamp)));

        String modifyDateStamp = XmlUtil.getChildText("ModifyDate", eUser);
        if (modifyDateStamp.length() == 0) {
        	modifyDateStamp = "0";
        }
        newUser.setModifyDate(new Date(XmlUtil.secondsToMillis(modifyDateStamp)));
    }
}
