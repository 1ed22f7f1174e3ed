package dorlemex.Explorer.Server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import dorlemex.Exceptions.ExplorerException;
import dorlemex.IO.BitmapDataInput;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.UiHelper;

/**
 * The login packet and the connection it opens to the PC server (main, transfer and thumbnail
 * ports alike). Numbers are big-endian and strings are an int byte count plus UTF-16LE, as in
 * BitmapDataOutput. The choices the rest of the code leaves open are fixed here, and the server
 * follows them:
 * <ul>
 * <li>Frame: send writes an int length and the payload. receive reads 4-byte status words,
 * skipping those whose first byte is 2 (busy, sent while the server works), then an int length
 * and the payload. Nothing is buffered or read ahead, so the raw socket streams can carry the
 * transfers that follow a framed exchange.</li>
 * <li>Login: connect sends {@link #toBytes()} in one frame; the reply frame holds the result byte
 * (1 or 2 ok, 4 wrong user or password, 5 client too old, 6 password needed) and, on success:
 * int protocol version, str PC name, bitmap icon, str start path, int transfer port, int thumbnail
 * port, int hash flags (1 MD5, 2 SHA-1, 4 SHA-256), int max file path, folder path, file name,
 * folder name and drive name lengths (-1 none), then two maps, thumbnails and previews, each an
 * int count of (str lower-case ".ext", short largest icon px).</li>
 * <li>Creating a folder on the main port is opcode 3 with the PathWriteListener payload; the reply
 * is a listing.</li>
 * </ul>
 */
public final class RequestPacket extends PacketBase {
    public String user;
    public String password;
    public int protocolVersion;

    /** Host of the last connect. */
    public String host;
    public Socket socket;
    public boolean isConnected;
    /** Read timeout in seconds, 0 waits forever. */
    public int timeout = 30;
    private Exception lastError;

    public RequestPacket(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    @Override
    protected byte[] toBytes() {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            BitmapDataOutput output = new BitmapDataOutput(stream);
            output.writeInt(this.protocolVersion);
            output.writeString(this.user);
            output.writeString(this.password);
            output.writeInt(1);
            output.writeInt(AppUtils.getVersionCode());
            byte[] bytes = stream.toByteArray();
            stream.close();
            return bytes;
        } catch (IOException e) {
            UiHelper.logException(e);
            return new byte[1];
        }
    }

    /**
     * Opens the socket, logs in and fills info from the reply. Returns the server's result byte,
     * or 3 on an I/O error (see getLastError).
     */
    public byte connect(String host, int port, ServerInfo info) {
        this.host = host;
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), 15000);
            socket.setTcpNoDelay(true);
            socket.setSoTimeout(timeout * 1000);
            if (!send(toBytes()))
                return 3;
            byte[] reply = receive();
            if (reply == null)
                return 3;
            BitmapDataInput in = new BitmapDataInput(new ByteArrayInputStream(reply));
            byte result = in.readByte();
            if (result == 1 || result == 2) {
                info.protocolVersion = in.readInt();
                info.name = in.readString();
                info.icon = in.readBitmap();
                info.title = in.readString();
                info.sortMode = in.readInt();
                info.thumbnailMode = in.readInt();
                info.minimumVersion = in.readInt();
                info.maxFilePathLength = in.readInt();
                info.maxFolderPathLength = in.readInt();
                info.maxFileNameLength = in.readInt();
                info.maxFolderNameLength = in.readInt();
                info.maxDriveNameLength = in.readInt();
                readSizes(in, info.sessionId);
                readSizes(in, info.extraParams);
                isConnected = true;
            }
            return result;
        } catch (Exception e) {
            lastError = e;
            close();
            return 3;
        }
    }

    private static void readSizes(BitmapDataInput in, java.util.HashMap map) throws IOException {
        for (int n = in.readInt(); n > 0; n--)
            map.put(in.readString(), in.readShort());
    }

    /** Writes one frame; false (and getLastError) when the socket fails. */
    public boolean send(byte[] data) {
        try {
            ByteArrayOutputStream frame = new ByteArrayOutputStream(data.length + 4);
            BitmapDataOutput out = new BitmapDataOutput(frame);
            out.writeInt(data.length);
            out.write(data);
            socket.getOutputStream().write(frame.toByteArray());
            socket.getOutputStream().flush();
            return true;
        } catch (Exception e) {
            lastError = e;
            return false;
        }
    }

    /** Reads one frame, past the busy words; null (and getLastError) on failure. */
    public byte[] receive() {
        try {
            socket.setSoTimeout(timeout * 1000);
            BitmapDataInput in = new BitmapDataInput(socket.getInputStream());
            byte[] word = new byte[4];
            do {
                in.readFully(word);
            } while (word[0] == 2);
            int length = in.readInt();
            if (length < 0)
                throw new ExplorerException("Invalid reply");
            byte[] data = new byte[length];
            in.readFully(data);
            return data;
        } catch (EOFException e) {
            lastError = new ExplorerException("Server disconnected");
            return null;
        } catch (Exception e) {
            lastError = e;
            return null;
        }
    }

    public Exception getLastError() {
        return lastError;
    }

    public Socket getSocket() {
        return socket;
    }

    /** Closes the socket; safe from any thread, and wakes a blocked read. */
    public void close() {
        isConnected = false;
        try {
            if (socket != null)
                socket.close();
        } catch (IOException e) {
            UiHelper.logException(e);
        }
    }
}
