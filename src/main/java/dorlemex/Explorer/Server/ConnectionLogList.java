/*
 * Keeps connection log entries in memory and stores them in a private app file, "ConnectionLogs",
 * in a binary layout that starts with a version number. save writes version 1, the entry count,
 * then each entry's seven fields in a fixed order, and load reads them back in that same order
 * into the list. Both methods must use the same field order, or every later field is read from the
 * wrong bytes.
 */
package dorlemex.Explorer.Server;

import android.content.Context;

import dorlemex.IO.BitmapDataInput;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Intents;
import dorlemex.helpers.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class ConnectionLogList extends ArrayList<LogEntry> {
	public ConnectionLogList(int size) {
		super(size);
	}
	
	public void load(Context ctx) {
		BitmapDataInput din = null;
		FileInputStream ins = null;
		
		// With no file, the current contents are kept. Otherwise the list is cleared before
		// reading, so a failure partway leaves only the entries read so far.
		if (Intents.fileExists(ctx, "ConnectionLogs")) {
			clear();
			
			try {
				ins = ctx.openFileInput("ConnectionLogs");
				
				din = new BitmapDataInput(ins);
				
				int version = din.readInt();
				
				// Only version 1 is read; any other version leaves the list empty and logs an
				// error.
				if (version == 1) {
					int size = din.readInt();
					
					for (int i = 0; i < size; i++) {
						if (version == 1) {
							Date timestamp = new Date(din.readLong());
							String host = din.readString();
							int port = din.readInt();
							boolean hasConnection = din.readBoolean();
							String clientIp = din.readString();
							boolean success = din.readBoolean();
							String message = din.readString();
							
							add(new LogEntry(timestamp, host, port, hasConnection, clientIp, success, 
									message));
						} else {
							throw new Exception("Invalid version");
						}
					}
				}
				else {
					Logger.logError("Invalid version of server list file");
				}
			} catch (Exception e) {
				CrashReporter.reportThrowable(e);
				e.printStackTrace();
			} finally {
				Intents.closeQuietly(din);
				Intents.closeQuietly(ins);
			}
		}
	}
	
	public void save(Context ctx) {
		BitmapDataOutput out = null;
		FileOutputStream os = null;
		
		// MODE_PRIVATE replaces any existing file. IOExceptions are only printed, so the caller is
		// not told that a save failed.
		try {
			os = ctx.openFileOutput("ConnectionLogs", Context.MODE_PRIVATE);
			out = new BitmapDataOutput(os);
			out.writeInt(1);
			int size = size();			
			out.writeInt(size);
			
			for (int i = 0; i < size; i++) {
				LogEntry entry = get(i);
				out.writeLong(entry.timestamp.getTime());
				out.writeString(entry.host);
				out.writeInt(entry.port);
				out.writeBoolean(entry.hasConnection);
				out.writeString(entry.clientIp);
				out.writeBoolean(entry.success);
				out.writeString(entry.message);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}  finally {
			Intents.closeQuietly(out);
			Intents.closeQuietly(os);
		}
	}
}
