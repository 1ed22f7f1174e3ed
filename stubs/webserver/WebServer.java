package webserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app maker's web hosts (www.reports.example, www.service.example,
 * www.vendor.example), which the run and the tests map to 127.0.0.1 (scripts/offline.sh): one HTTP
 * server on loopback that carries the report service and the version file at the paths the app's
 * URLs name. Run: java -cp target/classes webserver.WebServer [port [versionCode versionName link]]
 * (port 80 by default, as the app's URLs name no port).
 */
public class WebServer {
	public final ReportService reports = new ReportService();
	public final UpdateFile updateFile;
	final HttpServer http;

	public WebServer(int port, UpdateFile updateFile) throws IOException {
		this.updateFile = updateFile;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 8);
		http.createContext("/ACRAReportBug.ashx", reports);
		http.createContext("/BugReportAndroid332.asmx", reports);
		http.createContext("/L/12", updateFile);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		UpdateFile file = args.length > 3 ? new UpdateFile(Integer.parseInt(args[1]), args[2], args[3])
				: new UpdateFile(6587, "3.3.2", "http://www.vendor.example/");
		new WebServer(port, file);
		System.out.println("Stand-in web server on 127.0.0.1:" + port);
	}
}
