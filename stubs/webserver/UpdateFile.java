package webserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the app maker's version file (GET /L/12), which can't be had: an XML file in the
 * form the app's UpdateChecker reads, naming the version code, the version name and the download
 * page (Base64, as that format has it) that this server is told to announce.
 */
public class UpdateFile implements HttpHandler {
	final int versionCode;
	final String versionName;
	final String link;

	public UpdateFile(int versionCode, String versionName, String link) {
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.link = link;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		exchange.getRequestBody().readAllBytes();
		if (!exchange.getRequestMethod().equals("GET")) {
			WebServer.reply(exchange, 405, "text/plain", "GET only");
			return;
		}
		String encodedLink = Base64.getEncoder().encodeToString(link.getBytes(StandardCharsets.US_ASCII));
		WebServer.reply(exchange, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<BCUI Version=\"1\">\n"
				+ "  <I Name=\"VersionCode\">" + versionCode + "</I>\n"
				+ "  <I Name=\"Version\">" + ReportService.escape(versionName) + "</I>\n"
				+ "  <I Name=\"LInfo\">" + encodedLink + "</I>\n"
				+ "</BCUI>\n");
	}
}
