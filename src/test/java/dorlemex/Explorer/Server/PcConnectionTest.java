/*
 * Exercises RequestPacket directly against a PcServer on loopback that serves a temporary folder
 * containing Docs/a.txt with the text "hello PC". The login helper connects as admin and asserts a
 * result of 1. Requests are built with BitmapDataOutput and sent framed; replies are read back
 * with BitmapDataInput, either from receive or, for a transfer, from the raw socket. The server is
 * started before and stopped after each test.
 */
package dorlemex.Explorer.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dorlemex.IO.BitmapDataInput;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.model.ItemState;
import dorlemex.model.Transfer;
import pcserver.PcServer;

/**
 * The connection class against the stand-in PC server started here on loopback: login results,
 * one framed request per reply, and the raw transfer streams right after a framed exchange.
 */
@RunWith(RobolectricTestRunner.class)
public class PcConnectionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    PcServer server;
    File root;

    @Before
    public void startServer() throws Exception {
        root = tmp.newFolder("pc");
        new File(root, "Docs").mkdir();
        Files.write(new File(root, "Docs/a.txt").toPath(), "hello PC".getBytes("UTF-8"));
        server = new PcServer(root, "admin", "secret", null);
        server.start(0, false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    RequestPacket login(String password, int port, ServerInfo info) {
        RequestPacket connection = new RequestPacket(2);
        connection.user = "admin";
        connection.password = password;
        // A result of 1 is treated as a successful login; the same ServerInfo is filled in by the
        // server's reply.
        byte result = connection.connect("127.0.0.1", port, info);
        assertEquals(1, result);
        return connection;
    }

    @Test
    public void loginResultsFillServerInfo() {
        RequestPacket wrong = new RequestPacket(2);
        wrong.user = "admin";
        wrong.password = "admin";
        // A wrong password gives 4. Port 1, with nothing listening, gives 3 and leaves an error in
        // getLastError.
        assertEquals(4, wrong.connect("127.0.0.1", server.mainPort, new ServerInfo()));
        wrong.close();

        RequestPacket closed = new RequestPacket(2);
        assertEquals(3, closed.connect("127.0.0.1", 1, new ServerInfo()));
        assertTrue(closed.getLastError() != null);

        ServerInfo info = new ServerInfo();
        RequestPacket connection = login("secret", server.mainPort, info);
        assertTrue(connection.isConnected);
        // After a good login, sortMode carries the server's transfer port and thumbnailMode its
        // thumbnail port. sessionId maps the extension ".jpg" to 16.
        assertEquals(8, info.protocolVersion);
        assertEquals(server.transferPort, info.sortMode);
        assertEquals(server.thumbnailPort, info.thumbnailMode);
        assertEquals(7, info.minimumVersion);
        assertEquals((short) 16, info.sessionId.get(".jpg"));
        connection.close();
    }

    @Test
    public void browseRequestGetsOneListing() throws Exception {
        RequestPacket connection = login("secret", server.mainPort, new ServerInfo());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        BitmapDataOutput out = new BitmapDataOutput(body);
        // The browse body is int 0, the folder path, an empty string, and the shorts 0 and 32.
        // Docs holds one file, and the reply starts with 1 before the entry a.txt.
        out.writeInt(0);
        out.writeString("C:\\Docs");
        out.writeString("");
        out.writeShort(0);
        out.writeShort(32);
        assertTrue(connection.send(body.toByteArray()));
        BitmapDataInput reply = new BitmapDataInput(new ByteArrayInputStream(connection.receive()));
        assertEquals(1, reply.readInt());
        assertEquals(0, reply.readByte());
        assertEquals("a.txt", reply.readString());
        assertEquals(0, reply.readByte());
        connection.close();
    }

    @Test
    public void downloadReadsRawStreamAfterFramedLogin() throws Exception {
        ServerInfo info = new ServerInfo();
        RequestPacket main = login("secret", server.mainPort, info);
        // The second login goes to the port delivered in sortMode, which is the transfer port.
        RequestPacket transfer = login("secret", info.sortMode, new ServerInfo());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        BitmapDataOutput out = new BitmapDataOutput(body);
        // The download body is byte 3, the file path, Long.MAX_VALUE and byte 1.
        out.writeByte(3);
        out.writeString("C:\\Docs\\a.txt");
        out.writeLong(Long.MAX_VALUE);
        out.writeByte(1);
        assertTrue(transfer.send(body.toByteArray()));
        // After the framed request, the reply is read straight from the socket stream instead of
        // through receive.
        BitmapDataInput in = new BitmapDataInput(transfer.getSocket().getInputStream());
        byte[] word = new byte[4];
        // Skips 4-byte words whose first byte is 2. The loop consumes the first word that does not
        // start with 2 before the boolean, length, hash and data are read.
        do {
            in.readFully(word);
        } while (word[0] == 2);
        assertTrue(in.readBoolean());
        byte[] data = new byte[(int) in.readLong()];
        String hash = in.readString();
        in.readFully(data);
        assertEquals("hello PC", new String(data, "UTF-8"));
        // Builds the lowercase hex MD5 of the data, two digits per byte, to compare with the hash
        // the server sent.
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data))
            md5.append(String.format("%02x", b));
        assertEquals(md5.toString(), hash);
        transfer.close();
        main.close();
    }

    @Test
    public void playlistGetsStreamUrlsFromItsPc() {
        // The static list is cleared and given one entry named "Office", the same name as the
        // Transfer group whose item path is resolved.
        WifiServerExplorer.serverList.getItems().clear();
        WifiServerExplorer.serverList.addUser("127.0.0.1", server.mainPort, "admin", "secret");
        ((ServerEntry) WifiServerExplorer.serverList.getItems().get(0)).name = "Office";
        Transfer group = new Transfer("Office");
        ItemState song = new ItemState("C:\\Docs", group);
        group.items.add(song);
        WifiServerExplorer.resolvePlaylist(RuntimeEnvironment.getApplication(), new Transfer[]{group}, null);
        assertEquals(2, group.progress);
        // After resolving, the item's first field holds an http URL on the server's HTTP port, and
        // the group's progress reads 2.
        assertTrue(song.first, song.first.startsWith("http://127.0.0.1:" + server.httpPort + "/file/"));
    }
}
