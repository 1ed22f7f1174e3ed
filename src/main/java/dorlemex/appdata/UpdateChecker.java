/*
 * Downloads an XML document from the given URL, reads the version entries from its BCUI element
 * and compares the version code with the installed one. Results go to an optional StreamListener
 * whose methods have fixed meanings here: onOpen means an update is available, onPause means up to
 * date, onClose follows either of those, and onLine carries an error message. check reads from the
 * network synchronously on the calling thread.
 */
package dorlemex.appdata;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import dorlemex.callbacks.StreamListener;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Intents;
import dorlemex.helpers.TextUtils2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.net.UnknownHostException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

@TargetApi(Build.VERSION_CODES.FROYO)
public final class UpdateChecker {
	public String version, info, url;
	public int versionCode;
	private StreamListener callback;
	private boolean versionFound = false;
	Context context;

	public UpdateChecker(Context context,String updateUrl) {
		url = updateUrl;
		this.context = context;
	}

	public void check() {
		String xml;
		InputStream in = null;
		try {
			try {
				in = new URL(url).openStream();
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				StringBuilder total = new StringBuilder();
				String line;
				// readLine drops line endings, so a "\n" is added back after each line.
				while ((line = r.readLine()) != null)
					total.append(line + "\n");
				xml = total.toString();
			} finally {
				// The stream is closed whether reading succeeded or failed.
				Intents.closeQuietly(in);
			}
			if (TextUtils.isEmpty(xml)) {
				notifyError("EMPTY XML");
				CrashReporter.reportError("Empty xml");
				return;
			}
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			docFactory.setNamespaceAware(true);
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(new InputSource(new StringReader(xml)));
			XPathFactory factory = XPathFactory.newInstance();
			XPath xPath = factory.newXPath();

			Element root = ((Element) xPath.evaluate("//BCUI", doc, XPathConstants.NODE));
			int rootVersion = Integer.parseInt(root.getAttribute("Version"));
			// Only format version 1 is understood; for any other Version attribute, versionFound
			// stays false and an error is reported.
			if (rootVersion == 1) {
				Element vc = ((Element) xPath.evaluate("I[@Name='VersionCode']", root, XPathConstants.NODE));
				Element vn = ((Element) xPath.evaluate("I[@Name='Version']", root, XPathConstants.NODE));
				Element linfo = ((Element) xPath.evaluate("I[@Name='LInfo']", root, XPathConstants.NODE));
				version = vn.getTextContent();
				versionCode = Integer.parseInt(vc.getTextContent());
				// LInfo is stored Base64-encoded
				info = new String(Base64.decode(TextUtils2.toAsciiBytes(linfo.getTextContent()), 0));
				versionFound = true;
			}

			if (versionFound) {
				int currentVersion = getCurrentVersion();
				// For example, a server code of 12 against an installed 11 reports an update; an
				// equal or lower code counts as up to date.
				if (versionCode > currentVersion) {
					notifyUpdateAvailable();
				} else {
					notifyUpToDate();
				}
				notifyFinished();
			} else {
				notifyError("Could not find version");
			}
		} catch (UnknownHostException e) {
			notifyError("Unable to connect to server");
			e.printStackTrace();
		} catch (Exception e) {
			notifyError(AppUtils.describeException(e));
			e.printStackTrace();
		}
	}

	public int getCurrentVersion() {
		return AppUtils.getVersionCode();
	}

	public void setCallback(StreamListener callback) {
		this.callback = callback;
	}

	protected void notifyError(String message) {
		if (callback != null) {
			callback.onLine(message);
		}
	}

	protected void notifyUpdateAvailable() {
		if (callback != null) {
			callback.onOpen();
		}
	}

	protected void notifyUpToDate() {
		if (callback != null) {
			callback.onPause();
		}
	}

	protected void notifyFinished() {
		if (callback != null) {
			callback.onClose();
		}
	}
}
