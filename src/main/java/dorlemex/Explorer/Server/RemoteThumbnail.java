/*
 * Holds one file name at two locations, each either a local file or on the PC server, and loads
 * icons and previews for either side. thumbType and iconType mark each side as remote (1) or local
 * (0). Local icons come from FileInfoItem; remote ones come from loadBitmap, which opens a
 * connection on first use, sends a request and reads back a bitmap. The connection and reader are
 * kept between calls, reset after any error, and closed by prepareIcons.
 */
package dorlemex.Explorer.Server;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import dorlemex.Exceptions.ExplorerException;
import dorlemex.Explorer.Base.ExplorerPreferenceKeys;
import dorlemex.Explorer.Storage.WifiThumbnailLoadTask;
import dorlemex.Explorer.Phone.FileInfoItem;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.IO.ItemInfo;
import dorlemex.helpers.BitmapUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Logger;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.WindowsPathUtils;

public class RemoteThumbnail extends ItemInfo {
    /**
     * 1 when the path side is on the PC, 0 when it is a local file. It decides how getExistingIcon
     * loads and whether getThumbnail uses path.
     */
    public final int thumbType;
    /**
     * The same flag for the otherPath side, used by getNewIcon and as getThumbnail's fallback.
     */
    public final int iconType;
    /**
     * Server protocol level. Remote previews need 4 or more, and from 5 each request carries an
     * extra boolean.
     */
    final int protocolVersion;
    ServerEntry server;
    /**
     * Passed to RequestPacket as the protocol version it logs in with.
     */
    int serverVersion;
    /**
     * Used as the port number when loadBitmap connects.
     */
    int fileCount;
    /**
     * Map checked by WifiThumbnailLoadTask.isWithinLimit in hasPreview.
     */
    HashMap extras;
    /**
     * Opened lazily by loadBitmap, reused across calls and set back to null after a failure.
     */
    RequestPacket connection = null;
    FullyReadInputStream reader = null;

    /**
     * The first date, size and parent describe the path side, and the "other" values describe the
     * otherPath side. They are passed to ItemInfo in that order.
     */
    public RemoteThumbnail(Context context, String name, Date modifiedDate, long size, String parent, int type, Date otherDate, long otherSize, String otherParent, int otherType, int protocolVersion, ServerEntry host, int version, int count, HashMap fileCountMap) {
        super(context, name, modifiedDate, size, parent, otherDate, otherSize, otherParent);
        this.protocolVersion = protocolVersion;
        this.thumbType = type;
        this.iconType = otherType;
        this.server = host;
        this.serverVersion = version;
        this.fileCount = count;
        this.extras = fileCountMap;
    }

    public RemoteThumbnail(Context context, String name, File file, Date modifiedDate, long size, String parent, int protocolVersion, ServerEntry host, int version, int count, HashMap fileCountMap) {
        // The local file goes on the path side (type 0), with its date, length and parent
        // directory read from the File. The given remote data goes on the otherPath side (type 1).
        this(context, name, new Date(file.lastModified()), file.length(), file.getParent(), 0, modifiedDate, size, parent, 1, protocolVersion, host, version, count, fileCountMap);
    }

    public RemoteThumbnail(Context context, String name, Date modifiedDate, long size, String parent, File file, int protocolVersion, ServerEntry host, int version, int count, HashMap fileCountMap) {
        // Mirror of the previous constructor: remote data on the path side (type 1) and the local
        // file on the otherPath side (type 0).
        this(context, name, modifiedDate, size, parent, 1, new Date(file.lastModified()), file.length(), file.getParent(), 0, protocolVersion, host, version, count, fileCountMap);
    }

    @Override
    public boolean hasPreview() {
        return WifiThumbnailLoadTask.isWithinLimit(this.extras, this.name, getDensityBucket());
    }

    @Override
    public Drawable getThumbnail() {
        // The path side is used when it is remote, otherwise the otherPath side. If neither is
        // remote, or the protocol is below 4, nothing is loaded. Requests use type 5 here, while
        // the icon getters use 2.
        String winPath = null;
        if (this.thumbType == 1) {
            winPath = WindowsPathUtils.joinWindowsPath(this.path, this.name);
        } else if (this.iconType == 1) {
            winPath = WindowsPathUtils.joinWindowsPath(this.otherPath, this.name);
        }
        if (!TextUtils.isEmpty(winPath) && this.protocolVersion >= 4) {
            return loadBitmap(winPath, (byte) 5);
        }
        return null;
    }

    @Override
    public void prepareIcons() {
        // The field stays set after closing. The next loadBitmap send then fails, the error path
        // clears the field and returns null, and the call after that connects again.
        if (this.connection != null) {
            this.connection.close();
        }
    }

    @Override
    public Drawable getExistingIcon() {
        // A local path side is read from the phone at the density bucket's pixel size; a remote
        // one is requested from the server with type 2.
        if (this.thumbType == 0) {
            return FileInfoItem.loadThumbnail(this.context, StorageUtils.joinPath(this.path, this.name), getDensityBucket().getPixels());
        }
        return loadBitmap(WindowsPathUtils.joinWindowsPath(this.path, this.name), (byte) 2);
    }

    @Override
    public Drawable getNewIcon() {
        if (this.iconType == 0) {
            return FileInfoItem.loadThumbnail(this.context, StorageUtils.joinPath(this.otherPath, this.name), getDensityBucket().getPixels());
        }
        return loadBitmap(WindowsPathUtils.joinWindowsPath(this.otherPath, this.name), (byte) 2);
    }

    /**
     * Fetches one bitmap from the server. On first use it logs in with the server's credentials
     * and wraps the socket input. Each request is the type byte, the path, the pixel size and,
     * from protocol 5, a false boolean, sent as one length-prefixed frame. The reply is read
     * directly from the socket, skipping status words whose first byte is 2, and the bitmap is
     * scaled to a square of that size. Any failure returns null.
     */
    Drawable loadBitmap(String path, byte packageType) {
        if (this.connection == null) {
            this.connection = new RequestPacket(this.serverVersion);
            this.connection.user = this.server.user;
            this.connection.password = this.server.password;
            ServerInfo info = new ServerInfo();
            // A failed login leaves connection null, so the next call tries to connect again.
            if (!ConnectResultChecker.isSuccess(this.connection.connect(this.server.getHost(), this.fileCount, info))) {
                Logger.logInfo("Couldn't connect to server.");
                this.connection = null;
                return null;
            }
            try {
                // Replies are read through this raw-stream reader rather than
                // RequestPacket.receive.
                this.reader = new FullyReadInputStream(this.connection.getSocket().getInputStream());
            } catch (IOException e) {
                e.printStackTrace();
                this.connection.close();
                this.connection = null;
                return null;
            }
        }
        try {
            // The same pixel size is sent to the server and used for scaling, so the result is
            // square.
            short sizeId = getDensityBucket().getPixels();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            BitmapDataOutput output = new BitmapDataOutput(stream);
            output.writeByte(packageType);
            output.writeString(path);
            output.writeShort(sizeId);
            // At protocol 5 or higher the request ends with a false boolean after the size; at 4
            // it ends with the size.
            if (this.protocolVersion >= 5) {
                output.writeBoolean(false);
            }
            byte[] buffer = stream.toByteArray();
            output.close();
            if (!this.connection.send(buffer)) {
                throw new ExplorerException("Server disconnected");
            }
            byte[] header = new byte[4];
            // The first 4-byte word is read before the loop, and further words are read while the
            // first byte is 2. A negative read inside the loop means the stream ended.
            this.reader.read(header);
            while (header[0] == (byte) 2) {
                if (this.reader.read(header) < 0) {
                    throw new ExplorerException("Server disconnected");
                }
            }
            Bitmap bitmap = this.reader.readBitmap();
            if (bitmap != null) {
                return BitmapUtils.scaleDrawable(this.context.getResources(), bitmap, sizeId, sizeId);
            }
            return null;
        } catch (Exception e2) {
            Logger.logThrowable("Error while reading", e2);
            this.connection.close();
            this.connection = null;
            this.reader = null;
            if (WifiServerExplorer.isUnexpectedError(e2)) {
                CrashReporter.reportExceptionOnce(e2, ExplorerPreferenceKeys.getBcgwtltesKey(), false);
            }
        }
        return null;
    }
}
