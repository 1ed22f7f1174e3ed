/*
 * Holds one saved server's name, host, port, credentials, type byte and icon, and saves a list of
 * such entries to app-private storage. saveServers writes format version 4 to a temporary file and
 * renames it over the real file only after every entry is written, so a failed write leaves the
 * old list in place. loadServers reads versions 1 through 4 and fills in what older versions lack.
 * In versions 1 and 2, modified comes from a non-empty name and passwordSaved from a non-empty
 * password; in version 3 only passwordSaved is derived.
 */
package dorlemex.Explorer.Server;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dorlemex.Explorer.Base.DrawableIds;
import dorlemex.IO.BitmapDataInput;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.BitmapUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Intents;
import dorlemex.helpers.Logger;

public final class ServerEntry
{
    public Bitmap icon;
    /**
     * Kept in step with icon by setIcon, which falls back to the default server drawable when the
     * bitmap is null.
     */
    public Drawable iconDrawable;
    public String name;
    private String host;
    public String user;
    public String password;
    public boolean passwordSaved;
    private int port;
    public byte type;
    /**
     * Read from storage; setHost and setPort reset it to false.
     */
    public boolean modified;

    public String getHost() {
	return this.host;
    }

    public void setHost(String serverHost) {
	this.host = serverHost;
	// Like setPort, this resets modified to false.
	this.modified = false;
    }

    public void setPort(int newPort) {
	this.port = newPort;
	this.modified = false;
    }

    public int getPort() {
	return this.port;
    }

    /**
     * Calls setIcon, which gets resources through AppUtils.getAppContext, so that context must be
     * set before any entry is built.
     */
    public ServerEntry(String serverName, String serverHost, String username, String password, int portNumber, byte connectionType, Bitmap img, boolean isModified, boolean passwordSaved)
    {
        name = serverName;
        host = serverHost;
        user = username;
        this.password = password;
        port = portNumber;
        type = connectionType;
        modified = isModified;
        this.passwordSaved = passwordSaved;

        setIcon(img);
    }

    public void setIcon(Bitmap img) {
	icon = img;
        Resources resources = AppUtils.getAppContext().getResources();
	
        if (img != null) {
            iconDrawable = BitmapUtils.createDrawableOrNull(resources, img);
        } else {
            iconDrawable = BitmapUtils.getDrawable(resources, DrawableIds.server_48_48);
        }
    }

   /**
     * Get adress of this server
     * @return {@link String}
     */
    public String getAddress() {
	return new StringBuilder(String.valueOf(host)).append(":").append(port).toString();
    }


    /**
     * Get string representation, if server has no name, returns just adress. If does then it will be returned like string: Name (Adress)
     * @return {@link String}
     */
    @Override
    public String toString() {
        return hasName() ? new StringBuilder(String.valueOf(name)).append(" (").append(host).append(")").toString() : host;
    }

    /**
     * Save server list entries to application storage
     * @param list
     */
    @SuppressWarnings("rawtypes")
    public static void saveServers(List list) {
	Context appContext = AppUtils.getAppContext();
        FileOutputStream fileOutputStream = null;
        BitmapDataOutput bitmapDataOutput = null;

        try {
            // Mode 0 is Context.MODE_PRIVATE. Writing to the .tmp file first means a write that
            // fails partway never touches ConnectServerItems.
            fileOutputStream = appContext.openFileOutput("ConnectServerItems.tmp", 0);
            bitmapDataOutput = new BitmapDataOutput(fileOutputStream);
            // Version 4 layout: a count, then for each entry name, host, user, password, port,
            // type byte, bitmap, modified and passwordSaved; loadServers must read in exactly this
            // order.
            bitmapDataOutput.writeInt(4);

            int size = list.size();
            bitmapDataOutput.writeInt(list.size());

            for(int i = 0; i < size; ++i) {
                ServerEntry item = (ServerEntry)list.get(i);
                bitmapDataOutput.writeUTF(item.name);
                bitmapDataOutput.writeUTF(item.host);
                bitmapDataOutput.writeUTF(item.user);

                if (item.passwordSaved) {
                    bitmapDataOutput.writeUTF(item.password);
                } else {
                    // An unsaved password is written as "" so every record keeps the same layout.
                    bitmapDataOutput.writeUTF("");
                }

                bitmapDataOutput.writeInt(item.port);
                bitmapDataOutput.writeByte(item.type);
                bitmapDataOutput.writeBitmap(item.icon);
                bitmapDataOutput.writeBoolean(item.modified);
                bitmapDataOutput.writeBoolean(item.passwordSaved);
            }
        } catch (IOException ex) {
            // An IOException is reported and the previously saved list is kept.
            CrashReporter.reportThrowable(ex);
            ex.printStackTrace();
            Logger.logError("Server list not written");
            return;
        } finally {
            Intents.closeQuietly(bitmapDataOutput);
            Intents.closeQuietly(fileOutputStream);
        }

        // A failed rename is only logged; the method returns void, so the caller gets no signal.
        if (!appContext.getFileStreamPath("ConnectServerItems.tmp").renameTo(appContext.getFileStreamPath("ConnectServerItems"))) {
            Logger.logError("Server list not written");
            return;
        }

        Logger.logInfo("Server list written");
    }

    /**
     * Load servers from device storage
     * @return
     */
    public static ArrayList loadServers() {
        Context appContext = AppUtils.getAppContext();
        FileInputStream fileStream = null;

        Logger.logInfo("Reading Servers list");
        ArrayList list = null;

        // A missing file returns null, as a read error does, whereas an unknown version returns an
        // empty list.
        if (!Intents.fileExists(appContext, "ConnectServerItems")) {
            Logger.logError("Servers list file not found");
            return list;
        }

        BitmapDataInput stream = null;

        try {
            fileStream = appContext.openFileInput("ConnectServerItems");
            stream = new BitmapDataInput(fileStream);
            list = new ArrayList();

            int version = stream.readInt();

            if (version == 1 || version == 2 || version == 3 || version == 4) {
        	int count = stream.readInt();

        	for (int i = 0; i < count; ++i) {
        	    String serverName;
        	    String serverAdress;
        	    String userName;
        	    String password;
        	    int serverPort;
        	    byte serverType;
        	    Bitmap icon;
        	    boolean modified;
        	    boolean passwordSaved;

        	    // Versions 1 and 2 store an extra string after the password, which is read and
        	    // discarded; version 1 also has no bitmap, so its icon is null.
        	    if (version != 4 && version != 3) {
        		if (version != 2 && version != 1) {
        		    throw new Exception("Invalid version");
        		}

        		serverName = stream.readUTF();
        		serverAdress = stream.readUTF();
        		userName = stream.readUTF();
        		password = stream.readUTF();
        		stream.readUTF();
        		serverPort = stream.readInt();
        		serverType = stream.readByte();
        		icon = version == 1 ? null : stream.readBitmap();
        		// These versions store no flags: for example, a name "NAS" makes the entry
        		// modified, and a non-empty password counts as saved.
        		modified = !TextUtils.isEmpty(serverName);
        		passwordSaved = !TextUtils.isEmpty(password);
        	    } else {
        		serverName = stream.readUTF();
        		serverAdress = stream.readUTF();
        		userName = stream.readUTF();
        		password = stream.readUTF();
        		serverPort = stream.readInt();
        		serverType = stream.readByte();
        		icon = stream.readBitmap();
        		modified = stream.readBoolean();

        		// Version 3 lacks the passwordSaved flag, so it is derived from the password as in
        		// older versions.
        		if (version > 3) {
        		    passwordSaved = stream.readBoolean();
        		} else {
        		    passwordSaved = !TextUtils.isEmpty(password);
        		}
        	    }

        	    list.add(new ServerEntry(serverName, serverAdress, userName, password, serverPort, serverType, icon, modified, passwordSaved));
        	}
            }
            else {
                Logger.logError("Invalid version of server list file");
            }
        }
        catch (Exception ex) {
            // Any read failure, including a truncated file, drops the entries read so far and
            // returns null.
            CrashReporter.reportThrowable(ex);
            ex.printStackTrace();
	    return null;
        }
        finally {
            Intents.closeQuietly(stream);
	    Intents.closeQuietly(fileStream);
        }

        return list;
    }

    public boolean isAdmin() {
	// True only when user and password both equal "admin"; a null user or, if the user matches, a
	// null password throws NullPointerException.
	return user.equals("admin") && password.equals("admin");
    }
    
    public boolean hasName() {
	return !TextUtils.isEmpty(name);
    }

}
