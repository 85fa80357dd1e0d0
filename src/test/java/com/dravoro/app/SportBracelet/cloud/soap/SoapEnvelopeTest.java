/*
 * Builds a request with ExecuteRequestTask.buildEnvelope and parses it back with a namespace-aware
 * parser, then gives parseReply hand-written envelopes of each reply shape and reads the data
 * replies with XmlUtil. No Robolectric runner is used, so these tests run on the plain JVM.
 */
package com.dravoro.app.SportBracelet.cloud.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravoro.app.SportBracelet.sync.XmlUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

/** The request envelope and the three kinds of reply: code, data (or nil) and fault. */
public class SoapEnvelopeTest {

	private static final String ENV = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>";
	/**
	 * END closes what ENV opens, so each reply below supplies only the Body content.
	 */
	private static final String END = "</s:Body></s:Envelope>";

	@Test
	public void envelopeDeclaresPrefixesOfParamsAndPayload() throws Exception {
		List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement user = new XmlElement("http://soap.service.example", "UserName");
		// & and < must be escaped in the envelope; otherwise the parse below fails or returns
		// other text.
		user.setText("amy & <bo>");
		params.add(user);
		XmlElement payload = new XmlElement("http://wristband.example", "SportsTarget");
		XmlElement steps = new XmlElement("http://wristband.example", "StepCounts");
		steps.setText("9000");
		payload.addChild(steps);
		params.add(payload);

		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		// getFirstChild then getNextSibling skips one node before the call, so the test expects
		// exactly one node, such as whitespace, between the Body start tag and the call element.
		Element call = (Element) f.newDocumentBuilder()
				.parse(new ByteArrayInputStream(ExecuteRequestTask.buildEnvelope("UploadSportsTarget", params).getBytes("UTF-8")))
				.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0).getFirstChild().getNextSibling();
		assertEquals("UploadSportsTarget", call.getLocalName());
		// The call is in the service namespace, while the payload's children keep their own.
		assertEquals("http://soap.service.example", call.getNamespaceURI());
		assertEquals("amy & <bo>", call.getElementsByTagNameNS("http://soap.service.example", "UserName").item(0).getTextContent());
		assertEquals("9000", call.getElementsByTagNameNS("http://wristband.example", "StepCounts").item(0).getTextContent());
	}

	@Test
	public void repliesGiveCodeWrapperOrFail() throws Exception {
		// A return element yields its text as a String.
		assertEquals("21", ExecuteRequestTask.parseReply(ENV + "<LoginSystemResponse xmlns=\"http://soap.service.example\"><return>21</return></LoginSystemResponse>" + END));

		// Without a return element, the wrapper element itself comes back, here R, for XmlUtil to
		// read its children.
		Element data = (Element) ExecuteRequestTask.parseReply(ENV + "<R><SportsTarget><StepCounts>9000</StepCounts></SportsTarget></R>" + END);
		assertEquals("R", data.getLocalName());

		Element nil = (Element) ExecuteRequestTask.parseReply(ENV
				+ "<R xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><AccountInfo xsi:nil=\"true\"/></R>" + END);
		assertTrue(XmlUtil.isNil("AccountInfo", nil));
		assertFalse(XmlUtil.isNil("SportsTarget", data));
		assertEquals("9000", XmlUtil.getChildText("StepCounts", data));

		// A fault yields the string 1 instead of throwing, so callers get it in the same form as a
		// code.
		assertEquals("1", ExecuteRequestTask.parseReply(ENV + "<s:Fault><faultcode>s:Client</faultcode></s:Fault>" + END));
	}
}
