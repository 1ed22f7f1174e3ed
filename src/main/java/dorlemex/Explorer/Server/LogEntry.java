/*
 * A connection log record written as one fixed-width text row, with appendHeader producing the
 * matching column titles. Columns are padded to 30, 20, 25, 10 and 10 characters. A " to "
 * separator lines up with an empty 4-space header column, and the message follows " -- " without
 * padding.
 */
package dorlemex.Explorer.Server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import dorlemex.ui.TimeFormat;

public class LogEntry {

    /**
     * A shared formatter set to UTC by the static block below, matching the "Date UTC" header
     * title.
     */
    static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.US);

    static {
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    Date timestamp;
    String clientIp;
    String host;
    int port;
    boolean hasConnection;
    boolean success;
    String message;

    public LogEntry(Date date, String deviceHost, int devicePort, boolean hasConnect, String myIp, boolean isSuccess, String errorMessage) {
        this.timestamp = date;
        this.host = deviceHost;
        this.port = devicePort;
        this.clientIp = myIp;
        this.hasConnection = hasConnect;
        this.success = isSuccess;
        this.message = errorMessage;
    }

    static void appendPadded(StringBuilder stringBuilder, String str, int num) {
        if (str != null) {
            stringBuilder.append(str);
            num -= str.length();
        }

        for (int index = 0; index < num; ++index) {
            stringBuilder.append(" ");
        }
    }

    public void appendTo(StringBuilder stringBuilder) {
        appendPadded(stringBuilder, DATE_FORMAT.format(timestamp), 30);
        appendPadded(stringBuilder, this.clientIp, 20);
        stringBuilder.append(" to ");
        // String.valueOf turns a null host into "null", so host null with port 80 gives "null:80"
        // padded to 25.
        appendPadded(stringBuilder, new StringBuilder(String.valueOf(this.host)).append(":").append(this.port).toString(), 25);
        // Example: hasConnection true gives "(true) ", 7 characters, padded with 3 spaces to 10.
        appendPadded(stringBuilder, "(" + this.hasConnection + ") ", 10);
        appendPadded(stringBuilder, new StringBuilder(String.valueOf(this.success)).toString(), 10);
        stringBuilder.append(" -- ");
        stringBuilder.append(this.message);
    }

    public static void appendHeader(StringBuilder stringBuilder) {
        appendPadded(stringBuilder, "Date UTC " + TimeFormat.formatTimezoneOffset(), 30);
        appendPadded(stringBuilder, "Device IP", 20);
        appendPadded(stringBuilder, "", 4);
        appendPadded(stringBuilder, "Server IP", 25);
        appendPadded(stringBuilder, "Has Con.", 10);
        appendPadded(stringBuilder, "Success?", 10);
    }
}
