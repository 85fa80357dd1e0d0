/*
 * Stands in for the SportBracelet cloud server: the SOAP web service the app's
 * cloud.soap.WristbandSoapClient posts its requests to (accounts, profile, goals, day logs,
 * statistics). JDK only: com.sun.net.httpserver.HttpServer and DOM.
 *
 * Start: java -cp <classes> com.dravoro.stubs.soap.SoapServer <port> [outbox-file]
 * Tests: SoapServer s = new SoapServer(0, null); s.start(); ... s.getPort(); s.stop();
 */
package com.dravoro.stubs.soap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Takes POSTs on any path, SOAP 1.1 or 1.2 (the answer uses the request's envelope). The action is
 * the local name of the first element in the Body; its child elements are the parameters.
 * Namespaces and whitespace are ignored. The answer is
 * {@code <ActionResponse xmlns="http://soap.service.example">} holding {@code <return>code</return>}
 * or the data element.
 */
public class SoapServer implements HttpHandler {

	static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";
	static final String SERVICE_NS = "http://soap.service.example";

	private final CloudStore store;
	private final int requestedPort;
	private HttpServer server;
	private boolean verbose;

	/**
	 * @param port   0 picks a free port
	 * @param outbox file the FindPassword mails are appended to, or null (kept in memory only)
	 */
	public SoapServer(int port, File outbox) {
		this.requestedPort = port;
		this.store = new CloudStore(outbox);
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Prints one line per request: action, user and answer. */
	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	public CloudStore getStore() {
		return store;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String envelopeNs = SOAP11;
		String reply;
		int status = 200;
		try {
			if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
				throw new IllegalArgumentException("POST only");
			}
			Document doc = parse(exchange.getRequestBody());
			Element envelope = doc.getDocumentElement();
			if (SOAP12.equals(envelope.getNamespaceURI())) {
				envelopeNs = SOAP12;
			}
			Element body = Xml.child(envelope, "Body");
			Element call = body == null ? null : Xml.firstElement(body);
			if (call == null) {
				throw new IllegalArgumentException("empty Body");
			}
			Object result = store.execute(call.getLocalName(), call);
			if (verbose) {
				System.out.println(call.getLocalName() + " " + Xml.text(call, "UserName") + " -> "
						+ (result instanceof Element ? Xml.name((Element) result) + (Xml.isNil((Element) result) ? " (nil)" : "") : result));
			}
			StringBuilder sb = new StringBuilder();
			sb.append('<').append(call.getLocalName()).append("Response xmlns=\"").append(SERVICE_NS)
					.append("\" xmlns:xsi=\"").append(Xml.XSI).append("\">");
			if (result instanceof Element) {
				Xml.write((Element) result, sb);
			} else {
				sb.append("<return>").append(Xml.escape(String.valueOf(result))).append("</return>");
			}
			sb.append("</").append(call.getLocalName()).append("Response>");
			reply = wrap(envelopeNs, sb.toString());
		} catch (Exception e) {
			status = 500;
			String code = envelopeNs.equals(SOAP12) ? "<soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"en\">"
					+ Xml.escape(String.valueOf(e.getMessage())) + "</soap:Text></soap:Reason>"
					: "<faultcode>soap:Client</faultcode><faultstring>" + Xml.escape(String.valueOf(e.getMessage())) + "</faultstring>";
			reply = wrap(envelopeNs, "<soap:Fault>" + code + "</soap:Fault>");
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		String type = envelopeNs.equals(SOAP12) ? "application/soap+xml; charset=utf-8" : "text/xml; charset=utf-8";
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String wrap(String envelopeNs, String content) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + envelopeNs
				+ "\"><soap:Body>" + content + "</soap:Body></soap:Envelope>";
	}

	private static Document parse(InputStream in) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(buf.toByteArray()));
		Xml.strip(doc.getDocumentElement());
		return doc;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		File outbox = new File(args.length > 1 ? args[1] : "soap-server-outbox.txt");
		SoapServer s = new SoapServer(port, outbox);
		s.setVerbose(true);
		s.start();
		System.out.println("SOAP stand-in listening on http://127.0.0.1:" + s.getPort()
				+ "/  (password mails go to " + outbox.getAbsolutePath() + ")");
	}
}
