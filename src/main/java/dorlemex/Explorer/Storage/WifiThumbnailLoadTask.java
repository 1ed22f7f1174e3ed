/*
 * Fetches thumbnails for files on a remote server over a socket, reusing the base task's loop and
 * file cache. The first loadThumbnail call opens one RequestPacket connection and a
 * FullyReadInputStream, which all later calls reuse; each file then costs one request packet and
 * one reply. A Wi-Fi lock is acquired in onPreExecute; onCancelled and finishLoad both release it,
 * close the connection and hide the button that the progress value -1 made visible. Only files
 * whose extension has a size limit in the supported-path map that does not exceed the icon size
 * are requested.
 */
package dorlemex.Explorer.Storage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Logger;
import dorlemex.helpers.PathUtils;
import dorlemex.helpers.StorageUtils;
import dorlemex.Exceptions.ExplorerException;
import dorlemex.Explorer.Base.AppSettings;
import dorlemex.Explorer.Base.ExplorerPreferenceKeys;
import dorlemex.Explorer.Server.ConnectResultChecker;
import dorlemex.Explorer.Server.FullyReadInputStream;
import dorlemex.Explorer.Server.RequestPacket;
import dorlemex.Explorer.Server.ServerEntry;
import dorlemex.Explorer.Server.ServerInfo;
import dorlemex.Explorer.Server.WifiServerExplorer;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.IO.FileItem3;
import dorlemex.IO.IconSize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class WifiThumbnailLoadTask extends ThumbnailLoadTask {

    Activity activity;
    int serverPort;
    int bufferSize;
    String cacheSubdir = null;
    ServerEntry serverInfo;
    RequestPacket connection = null;
    FullyReadInputStream reader = null;
    WifiManager.WifiLock wifiLock = null;
    HashMap pathMap;

    ImageButton thumbnailView;
    HashMap unusedCache = new HashMap();

    public WifiThumbnailLoadTask(Activity activity, WifiServerExplorer explorer, List<FileItem3> items, IconSize iconSize, int serverPort, ServerEntry serverInfo, int bufferSize, ImageButton thumbnailView, boolean skipFileCache, HashMap supportedPaths, String cacheSubdir) {
        super(explorer, items, iconSize, skipFileCache);
        this.activity = activity;
        this.serverPort = serverPort;
        this.serverInfo = serverInfo;
        this.bufferSize = bufferSize;
        this.thumbnailView = thumbnailView;
        this.pathMap = supportedPaths;
        if (!TextUtils.isEmpty(cacheSubdir))
            this.cacheSubdir = cacheSubdir.replaceAll("[^a-zA-Z0-9_\\-\\.]", "_");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "WPCFEWifiLockTag2");
        // Without reference counting, one release frees the lock however many times it was
        // acquired.
        wifiLock.setReferenceCounted(false);
        wifiLock.acquire();
    }

    public static boolean isWithinLimit(HashMap map, String path, IconSize iconSize) {
        String ext = PathUtils.getLowerExtension(path);
        Short limit = (Short) map.get(ext);
        // The lower-case extension is looked up in the map; a missing entry gives false. For
        // example, a limit of 64 allows a 96-pixel request, but a limit of 128 does not.
        return limit != null && limit <= iconSize.getPixels();
    }

    int serverVersion = 0;// Protocol version reported by the connected server

    @Override
    ThumbnailResult loadThumbnail(FileItem3 file) {
        if (file.getDescription() != null && file.getState() != 0)
            return null;
        if (!isWithinLimit(pathMap, file.getDescription() != null ? file.getDescription() : file.getPath(), thumbnailSizer))
            return null;

        // A non-null description is sent as the remote path instead of the resolved item path.
        String path = file.getDescription() != null ? file.getDescription() : explorer.resolvePath(file.getPath());
        // The connection is opened on the first request only, after a wait of
        // AppSettings.getTimeoutMillis() milliseconds and a check for cancellation.
        if (connection == null) {
            try {
                Thread.sleep(AppSettings.getTimeoutMillis());
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            if (isCancelled())
                return null;

            // The value -1 is handled by updateProgress as a signal to show thumbnailView, not as
            // an item index.
            publishProgress(-1);
            connection = new RequestPacket(bufferSize);
            connection.user = serverInfo.user;
            connection.password = serverInfo.password;

            ServerInfo serverInfo = new ServerInfo();
            boolean connected = ConnectResultChecker.isSuccess(connection.connect(this.serverInfo.getHost(), serverPort, serverInfo));

            if (!connected) {
                Logger.logInfo("Couldn't connect to server.");
                // A failed connection cancels the whole task; the base loop stops at its next
                // cancellation check.
                cancel(true);
                return null;
            }
            try {
                serverVersion = serverInfo.protocolVersion;
                this.reader = new FullyReadInputStream(this.connection.getSocket().getInputStream());
            } catch (IOException e) {
                e.printStackTrace();
                cancel(true);
                return null;
            }
        }
        try {
            // Every request waits 100 ms first; an interrupt here cancels the task.
            Thread.sleep(100);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            cancel(true);
            return null;
        }

        try {
            ByteArrayOutputStream packetBuffer = new ByteArrayOutputStream();
            BitmapDataOutput packet = new BitmapDataOutput(packetBuffer);
            // The request is the byte 2, the path, the pixel size as a short and, for protocol
            // version 5 and above, a false boolean.
            byte TRANSFER_CHUNK_SIZE = 2;
            packet.writeByte(TRANSFER_CHUNK_SIZE);
            packet.writeString(path);
            packet.writeShort(thumbnailSizer.getPixels());
            if (this.serverVersion >= 5)
                packet.writeBoolean(false);
            byte[] packetBytes = packetBuffer.toByteArray();
            packet.close();

            if (!connection.send(packetBytes))
                throw new ExplorerException("Server disconnected");
            byte[] buffer = new byte[4];

            // The reply is read in 4-byte blocks, and reading continues while the first byte of a
            // block is 2; a negative read count means the stream has ended.
            reader.read(buffer);
            while (buffer[0] == 2) {
                if (reader.read(buffer) < 0)
                    throw new ExplorerException("Server disconnected");
            }

            Bitmap bitmap = reader.readBitmap();
            applyBitmap(bitmap, file);
            // The cached flag is true, so when no bitmap arrives saveThumbnail writes an empty
            // marker file and later runs skip this file.
            return new ThumbnailResult(this, bitmap, true);
        } catch (Exception e) {
            Logger.logThrowable("Error while reading", e);
            if (WifiServerExplorer.isUnexpectedError(e)) {
                CrashReporter.reportExceptionOnce(e, ExplorerPreferenceKeys.getBcgwtltesKey(), false);
            }
            // Any failure cancels the whole task; only errors that
            // WifiServerExplorer.isUnexpectedError accepts are reported.
            cancel(true);
            return null;
        }
    }

    @Override
    String getCachePath() {
        // Colons become underscores and backslashes become the platform separator, so "C:\Pics"
        // becomes "C_/Pics" on Android, placed under cacheSubdir when one is set.
        String cacheSubPath = explorer.getCurrentPath().replace(':', '_').replace('\\', File.separatorChar);
        if (!TextUtils.isEmpty(cacheSubdir)) {
            cacheSubPath = cacheSubdir + File.separatorChar + cacheSubPath;
        }
        return StorageUtils.joinPath(cacheDirectory, cacheSubPath);
    }

    @Override
    protected void updateProgress(Integer... position) {
        if (position[0] == -1)
            thumbnailView.setVisibility(View.VISIBLE);
        else
            super.updateProgress(position);

    }

    @Override
    protected void onCancelled() {
        if (connection != null)
            connection.close();
        if (wifiLock.isHeld())
            wifiLock.release();
        thumbnailView.setVisibility(View.GONE);
        super.onCancelled();
    }

    @Override
    protected void finishLoad(Boolean result) {
        if (connection != null)
            connection.close();
        if (wifiLock.isHeld())
            wifiLock.release();
        thumbnailView.setVisibility(View.GONE);
        super.finishLoad(result);
    }

    @Override
    protected String getTaskName() {
        return "WifiExplorerThumbnailLoadTask";
    }
}
