/*
 * Each request runs on its own thread. run builds a SOAP envelope from the action and parameters,
 * posts it to the server URL with a matching SOAPAction header, reads the reply and turns it into
 * a code string or an Element through parseReply. Any exception on that path, including a reply
 * that does not parse, becomes CONNECT_ERROR, and the HTTP client is shut down either way. The
 * outcome then goes to client.dispatchResult on the main looper, together with the id from
 * getRequestId.
 */
package com.dravoro.app.SportBracelet.cloud.soap;

import android.os.Handler;
import android.os.Looper;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Sends one SOAP 1.1 request and hands its outcome to the client's listener on the main thread, so
 * a caller there has recorded the request's id first: the reply's code string, the response
 * element holding returned data, or CONNECT_ERROR when the server can't be reached.
 */
public class ExecuteRequestTask extends RequestThread {

	/** The text the result listeners compare with when the request failed on the network. */
	public static final String CONNECT_ERROR = "Connect error! Please try again.";

	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/**
	 * Maps namespace URI to prefix. Each entry is written as an xmlns declaration and the map is
	 * passed to every parameter's serialize. HashMap order is unspecified, so the order of the
	 * declarations can vary, which XML does not care about.
	 */
	private static final Map<String, String> prefixes = new HashMap<String, String>();

	static {
		prefixes.put("http://soap.service.example", "ns");
		prefixes.put("http://wristband.example", "ax");
		prefixes.put("http://wristband.dravoro.com", "ax2");
	}

	/**
	 * Static, so one setServerUrl call changes the target for every task that starts later.
	 */
	private static String serverUrl;

	private final WristbandSoapClient client;
	private final String action;
	private final List<XmlElement> params;

	public ExecuteRequestTask(WristbandSoapClient client, String threadName, String action,
			List<XmlElement> params) {
		super(threadName);
		this.client = client;
		this.action = action;
		this.params = params;
	}

	/**
	 * Sends later requests to url; null goes back to the server_url resource.
	 */
	public static void setServerUrl(String url) {
		serverUrl = url;
	}

	static String getServerUrl() {
		if (serverUrl != null) {
			return serverUrl;
		}
		// Read from resources on each call while no override is set.
		return SBApplication.getInstance().getString(R.string.server_url);
	}

	@Override
	public void run() {
		Object result;
		HttpClient httpClient = WristbandSoapClient.createHttpClient();
		try {
			HttpPost post = new HttpPost(getServerUrl());
			// For action X, the header is urn:X and the body element is ns:X.
			post.setHeader("SOAPAction", "urn:" + action);
			// The envelope is encoded as UTF-8, and setContentType then replaces the entity's
			// content type with the SOAP 1.1 text/xml value.
			StringEntity entity = new StringEntity(buildEnvelope(action, params), "UTF-8");
			entity.setContentType("text/xml; charset=utf-8");
			post.setEntity(entity);
			HttpResponse response = httpClient.execute(post);
			HttpEntity body = response.getEntity();
			InputStream in = body.getContent();
			String reply = WristbandSoapClient.readStream(in);
			// The stream is closed before parsing, so a reply that fails to parse leaves no stream
			// open.
			in.close();
			result = parseReply(reply);
		} catch (Exception e) {
			result = CONNECT_ERROR;
		} finally {
			// Runs after success or failure and releases the connections this client opened.
			httpClient.getConnectionManager().shutdown();
		}
		final Object outcome = result;
		// dispatchResult always runs on the main thread, also when the request failed.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				client.dispatchResult(getRequestId(), outcome);
			}
		});
	}

	/**
	 * The envelope declares every prefix the parameters are written with.
	 */
	static String buildEnvelope(String action, List<XmlElement> params) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
		sb.append("<soapenv:Envelope xmlns:soapenv=\"").append(SOAP_ENV).append("\"");
		for (Map.Entry<String, String> e : prefixes.entrySet()) {
			sb.append(" xmlns:").append(e.getValue()).append("=\"").append(e.getKey()).append("\"");
		}
		sb.append(">\n<soapenv:Body>\n<ns:").append(action).append(">\n");
		for (Iterator<XmlElement> it = params.iterator(); it.hasNext();) {
			sb.append(it.next().serialize(prefixes));
		}
		sb.append("</ns:").append(action).append(">\n</soapenv:Body>\n</soapenv:Envelope>\n");
		return sb.toString();
	}

	/**
	 * The first element in the Body wraps the answer. A plain first child gives its text (the
	 * code); data or a nil element gives the wrapper, so callers find the named element below
	 * it. A Fault gives "1".
	 */
	static Object parseReply(String reply) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// The namespace-aware parser is needed for getElementsByTagNameNS and getLocalName.
		// Without it getLocalName returns null and the Fault check would never match.
		factory.setNamespaceAware(true);
		Document doc = factory.newDocumentBuilder().parse(
				new ByteArrayInputStream(reply.getBytes("UTF-8")));
		// Matches Body in any namespace. If the reply has none, body is null and firstElement
		// throws, which run turns into CONNECT_ERROR.
		Element body = (Element) doc.getElementsByTagNameNS("*", "Body").item(0);
		Element wrapper = firstElement(body);
		if (wrapper == null) {
			throw new IllegalStateException("empty Body");
		}
		if ("Fault".equals(wrapper.getLocalName())) {
			return "1";
		}
		Element result = firstElement(wrapper);
		if (result == null) {
			// A wrapper with only text, such as <ns:XResponse> 3 </ns:XResponse>, gives "3" after
			// trimming.
			return wrapper.getTextContent().trim();
		}
		// <ns:return>0</ns:return> gives "0". A return marked xsi:nil="true", or one that holds
		// child elements, gives the wrapper instead.
		if (firstElement(result) == null && !"true".equals(result.getAttributeNS(XSI, "nil"))) {
			return result.getTextContent().trim();
		}
		return wrapper;
	}

	private static Element firstElement(Element parent) {
		// Skips text, whitespace and comment nodes, and returns the first element child or null.
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}
}
