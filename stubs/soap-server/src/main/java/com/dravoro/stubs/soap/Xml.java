/*
 * Part of the stand-in for the SportBracelet cloud SOAP server (see SoapServer): DOM helpers that
 * read parameters by local name and write stored elements back as compact XML.
 */
package com.dravoro.stubs.soap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Xml {

	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	private Xml() {
	}

	static Document newDocument() {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			return f.newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String name(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}

	static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	static List<Element> children(Element parent, String localName) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(name(n)))) {
				list.add((Element) n);
			}
		}
		return list;
	}

	static Element child(Element parent, String localName) {
		List<Element> list = children(parent, localName);
		return list.isEmpty() ? null : list.get(0);
	}

	/** Text of the first child of that name, trimmed; "" when absent. */
	static String text(Element parent, String localName) {
		Element e = child(parent, localName);
		return e == null ? "" : e.getTextContent().trim();
	}

	static long number(Element parent, String localName) {
		String t = text(parent, localName);
		// the phone writes an unset number as "null" (a bracelet record has no floor count)
		return t.length() == 0 || t.equals("null") ? 0 : Long.parseLong(t);
	}

	/** Drops whitespace-only text between elements, so stored data is compact. */
	static void strip(Element e) {
		Node n = e.getFirstChild();
		boolean hasElements = firstElement(e) != null;
		while (n != null) {
			Node next = n.getNextSibling();
			if (n instanceof Element) {
				strip((Element) n);
			} else if (hasElements && n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() == 0) {
				e.removeChild(n);
			}
			n = next;
		}
	}

	static boolean isNil(Element e) {
		return "true".equals(e.getAttributeNS(XSI, "nil"));
	}

	/** Writes the element with unprefixed local names; only xsi:nil is kept of the attributes. */
	static void write(Element e, StringBuilder sb) {
		String tag = name(e);
		sb.append('<').append(tag);
		if (isNil(e)) {
			sb.append(" xsi:nil=\"true\"");
		}
		if (e.getFirstChild() == null) {
			sb.append("/>");
			return;
		}
		sb.append('>');
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				write((Element) n, sb);
			} else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				sb.append(escape(n.getNodeValue()));
			}
		}
		sb.append("</").append(tag).append('>');
	}

	static String escape(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
