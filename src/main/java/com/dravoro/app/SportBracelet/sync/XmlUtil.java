/*
 * Small conversion and lookup helpers for the sync XML. Lookups go through first, which matches
 * the element itself before searching its descendants by local name. getChildText returns trimmed
 * text or an empty string, and the to-helpers turn an empty string into null. Timestamps move
 * between milliseconds and whole epoch seconds, and converting to seconds drops any leftover
 * milliseconds.
 */
package com.dravoro.app.SportBracelet.sync;

import android.text.TextUtils;

import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helpers the sync XML classes share. Elements are looked up by local name among the
 * descendants, whatever their namespace prefix. Every date on the wire is in epoch seconds.
 */
public class XmlUtil {

	/**
	 * This is the namespace in which the nil attribute is read.
	 */
	private static final String XSI_URI = "http://www.w3.org/2001/XMLSchema-instance";

	/**
	 * True when no element of that name is there, or the first one is marked xsi:nil="true".
	 */
	public static boolean isNil(String name, Element element) {
		Element found = first(name, element);
		// Only the exact text "true" counts as nil. Any other value, or no attribute at all, means
		// the element has content.
		return found == null || "true".equals(found.getAttributeNS(XSI_URI, "nil"));
	}

	/**
	 * Text of the first descendant of that name, trimmed; "" when there is none.
	 */
	public static String getChildText(String name, Element element) {
		Element found = first(name, element);
		if (found == null) {
			return "";
		}
		// The text is trimmed, so an element holding only whitespace reads as empty.
		return found.getTextContent().trim();
	}

	public static NodeList getElements(String name, Element element) {
		// Matches descendants only, in any namespace. The element itself is never in the list.
		return element.getElementsByTagNameNS("*", name);
	}

	/**
	 * The ModifyDate found under the node; an empty one gives the epoch.
	 */
	public static Date parseModifyDate(Node node) {
		String stamp = getChildText("ModifyDate", (Element) node);
		if (stamp.length() == 0) {
			// An empty ModifyDate is treated as 0 seconds, which is the epoch. This lets callers
			// compare dates without a null check.
			stamp = "0";
		}
		return new Date(secondsToMillis(stamp));
	}

	public static String millisToSeconds(long millis) {
		// Integer division drops leftover milliseconds: 1999 becomes "1".
		return String.valueOf(millis / 1000);
	}

	public static long secondsToMillis(String seconds) {
		// The text is trimmed first. Non-numeric text makes Long.parseLong throw
		// NumberFormatException.
		return Long.parseLong(seconds.trim()) * 1000;
	}

	public static String escapeXml(String text) {
		// Escapes characters such as < and & with the platform's TextUtils.htmlEncode.
		return TextUtils.htmlEncode(text);
	}

	/** The value as text; null gives "". */
	static String toText(Object value) {
		return value == null ? "" : String.valueOf(value);
	}

	/** The date in seconds; null gives "". */
	static String toSeconds(Date date) {
		return date == null ? "" : millisToSeconds(date.getTime());
	}

	static Integer toInteger(String text) {
		// This expects text that getChildText has already trimmed. Non-numeric text makes
		// Integer.valueOf throw.
		return text.length() == 0 ? null : Integer.valueOf(text);
	}

	static Date toDate(String seconds) {
		return seconds.length() == 0 ? null : new Date(secondsToMillis(seconds));
	}

	private static Element first(String name, Element element) {
		// This check lets a lookup start at the named element itself, for example an isNil call on
		// the very element being tested.
		if (name.equals(element.getLocalName())) {
			return element;
		}
		NodeList list = getElements(name, element);
		return list.getLength() == 0 ? null : (Element) list.item(0);
	}
}
