package webserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the app maker's report service, which can't be had. It receives ACRA's crash
 * reports (HTTP PUT or POST of JSON to /ACRAReportBug.ashx) and the bug reports that the app sends
 * over SOAP 1.1 (method Report2 at /BugReportAndroid332.asmx), keeps them in memory, prints one line
 * each, and answers a bug report in the "code|text" form the app reads: 1 with a receipt number, or
 * 0 when the report says nothing (no details and no stack trace).
 */
public class ReportService implements HttpHandler {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String NAMESPACE = "http://www.service.example/";

	public final List<String> crashReports = new ArrayList<>();
	public final List<Map<String, String>> bugReports = new ArrayList<>();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String method = exchange.getRequestMethod();
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (path.equals("/ACRAReportBug.ashx") && (method.equals("PUT") || method.equals("POST"))) {
			String report = new String(body, StandardCharsets.UTF_8);
			synchronized (this) {
				crashReports.add(report);
			}
			System.out.println("crash report " + exchange.getRequestURI().getQuery() + ": " + report.length() + " chars");
			WebServer.reply(exchange, 200, "text/plain", "OK");
		} else if (path.equals("/BugReportAndroid332.asmx") && method.equals("POST")) {
			handleSoap(exchange, body);
		} else {
			WebServer.reply(exchange, 404, "text/plain", "Not found");
		}
	}

	void handleSoap(HttpExchange exchange, byte[] body) throws IOException {
		Map<String, String> fields = new LinkedHashMap<>();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
			Element call = firstElement(doc.getElementsByTagNameNS(ENV, "Body").item(0));
			if (call == null || !"Report2".equals(call.getLocalName()) || !NAMESPACE.equals(call.getNamespaceURI())) {
				fault(exchange, "Unknown method");
				return;
			}
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					fields.put(n.getLocalName(), n.getTextContent());
				}
			}
		} catch (Exception e) {
			fault(exchange, "Bad request: " + e.getMessage());
			return;
		}
		String answer;
		if (isEmpty(fields.get("moreInfo")) && isEmpty(fields.get("exceptionStackTrace"))) {
			answer = "0|The report is empty, please describe the problem";
		} else {
			int number;
			synchronized (this) {
				bugReports.add(fields);
				number = bugReports.size();
			}
			System.out.println("bug report #" + number + " from app " + fields.get("appId"));
			answer = "1|Thank you, your report #" + number + " was received";
		}
		WebServer.reply(exchange, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><Report2Response xmlns=\"" + NAMESPACE
				+ "\"><Report2Result>" + escape(answer) + "</Report2Result></Report2Response></soap:Body></soap:Envelope>");
	}

	static void fault(HttpExchange exchange, String text) throws IOException {
		WebServer.reply(exchange, 500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><soap:Fault><faultcode>soap:Client</faultcode>"
				+ "<faultstring>" + escape(text) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
	}

	static Element firstElement(Node parent) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) n;
			}
		}
		return null;
	}

	static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
