/*
 * Runs one HTTP request per instance. The constructor stores the URL, and fetch() opens the
 * connection and copies the status, content type, length, Server header and all response headers
 * into public fields, which the other methods read. fetch() must run first: before it, getStream()
 * fails on the null connection and the header map is empty. disconnect() and disconnectQuietly()
 * both close the connection and swallow any error.
 */
package dorlemex.http;

import android.os.Build;
import android.text.TextUtils;

import dorlemex.helpers.TextUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Helper class to download and get data from server
public final class HttpFetcher {
	String url;

	HttpURLConnection connection;
	public int responseCode;
	public String responseMessage;
	public String contentType = "";
	public int contentLength = -1;
	public String server = "";
	public HashMap headers = new HashMap();

	static {
		// Keep-alive is switched off once, at class load, on platform versions below 8, so it
		// applies before any connection is opened.
		if (Build.VERSION.SDK_INT < 8) {
			System.setProperty("http.keepAlive", "false");
		}
	}

	
	public HttpFetcher(String url) {
		this.url = url;
	}

	public void fetch() throws IOException {
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoInput(true);
		connection.connect();

		// Header names are case-insensitive, so the map keeps them in lower case. A header with
		// several values is stored as one string joined with ", ".
		for (Map.Entry<String, List<String>> headerEntry : connection.getHeaderFields().entrySet()) {
			headers.put(TextUtils2.toLowerUs(headerEntry.getKey()), TextUtils2.joinWithSeparator(headerEntry.getValue(), ", "));
		}
		
		contentType = connection.getContentType();
		contentLength = connection.getContentLength();
		responseMessage = connection.getResponseMessage();
		responseCode = connection.getResponseCode();
		server = connection.getHeaderField("Server");

		// Missing values become an empty string, so callers need no null check on these two
		// fields.
		if (contentType == null) contentType = ""; 
		if (server == null) server = ""; 
	}

	public String getHeader(String header) {
		String rez;
		try {
			rez = (String) headers.get(TextUtils2.toLowerUs(header));
			if (!TextUtils.isEmpty(rez)) {
				// Non-empty values are URL-decoded as UTF-8, so "a%20b" comes back as "a b"; a
				// missing header returns null.
				rez = URLDecoder.decode(rez, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			rez = (String) headers.get(TextUtils2.toLowerUs(header));
		}

		return rez;
	}
	
	/**
	 * A missing header, or one that is not a plain integer such as "12a", yields orDefault.
	 */
	public Integer getHeaderInt(String header, Integer orDefault) {
		String value = (String) headers.get(TextUtils2.toLowerUs(header));
		if (value != null)
			try {
				orDefault = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

		return orDefault;
	}

	public void disconnect() {
		try {
			if (connection != null)
				connection.disconnect();
		} catch (Exception e) {
		}
	}

	public void disconnectQuietly() {
		try {
			if (connection != null)
				connection.disconnect();
		} catch (Exception e) {
		}
	}

	
	public InputStream getStream() throws IOException {
		return connection.getInputStream();
	}
}
