package org.ksoap2.serialization;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for ksoap2-android's SOAP serialization envelope (not served by any registry).
 * Version 110 is SOAP 1.1, the only one the app uses. setOutputSoapObject sets the request, dotNet
 * is the .NET flag (the request's properties take the method's namespace), write() gives the XML
 * posted by HttpTransportSE, parse() reads the reply and getResponse() returns the response value
 * (its text), or throws the server's SOAP fault.
 */
public class SoapSerializationEnvelope {
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";

	final int version;
	public boolean dotNet;
	SoapObject request;
	Object response;
	String fault;

	public SoapSerializationEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(SoapObject request) {
		this.request = request;
	}

	public Object getResponse() throws IOException {
		if (fault != null) {
			throw new IOException(fault);
		}
		return response;
	}

	public byte[] write() {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:xsi=\"").append(XSI).append("\" xmlns:xsd=\"").append(XSD)
				.append("\" xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		String tag = dotNet ? request.name : "n0:" + request.name;
		sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(escape(request.namespace)).append("\">");
		for (int i = 0; i < request.names.size(); i++) {
			String name = request.names.get(i);
			Object value = request.values.get(i);
			if (value == null) {
				sb.append('<').append(name).append(" xsi:nil=\"true\"/>");
			} else {
				sb.append('<').append(name).append('>').append(escape(value.toString()))
						.append("</").append(name).append('>');
			}
		}
		sb.append("</").append(tag).append("></soap:Body></soap:Envelope>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	public void parse(InputStream in) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(in);
			Element body = (Element) doc.getElementsByTagNameNS(ENV, "Body").item(0);
			Element first = firstElement(body);
			if (first == null) {
				throw new IOException("Empty SOAP body");
			}
			if ("Fault".equals(first.getLocalName())) {
				Node text = first.getElementsByTagName("faultstring").item(0);
				fault = text != null ? text.getTextContent() : "SOAP fault";
				return;
			}
			Element result = firstElement(first);
			response = result != null ? result.getTextContent() : null;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("Unreadable SOAP reply", e);
		}
	}

	static Element firstElement(Node parent) {
		if (parent == null) {
			return null;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) n;
			}
		}
		return null;
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
