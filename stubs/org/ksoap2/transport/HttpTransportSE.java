package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for ksoap2-android's HTTP transport (not served by any registry): call(soapAction,
 * envelope) posts the envelope's SOAP 1.1 request to the URL with the given timeout and hands the
 * reply to the envelope. A SOAP fault comes back with HTTP 500 and
 * is read as well; any other failing status throws.
 */
public class HttpTransportSE {
	final String url;
	final int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
		byte[] body = envelope.write();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			int status = conn.getResponseCode();
			InputStream in = status == 500 ? conn.getErrorStream() : conn.getInputStream();
			if (status != 200 && status != 500 || in == null) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			try {
				envelope.parse(in);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
