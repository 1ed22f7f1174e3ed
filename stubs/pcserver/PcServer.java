package pcserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Stand-in for the PC server program that the app's PC page talks to (the real one runs on a
 * Windows PC and cannot be had here). Plain Java, loopback only: it serves one folder of this
 * machine as drive C: (and optionally a second one as network drive Z:, which asks for a login),
 * following the wire format fixed by the app's code and by the header of
 * dorlemex.Explorer.Server.RequestPacket: discovery datagrams to the multicast group the app
 * listens on, the main port (login, listings, delete, rename, create folder, properties,
 * permissions, open on PC, commands, playlists, folder-access and network-drive prompts), the
 * transfer port (download with hash, upload with overwrite, mkdir, thumbnails), the thumbnail
 * port, and HTTP for media with Range and the metadata headers the player reads.
 * <p>
 * Usage: scripts/pcserver.sh FOLDER [USER [PASSWORD [PORT [NETWORK_FOLDER]]]]
 * (defaults admin admin 8888; the transfer, thumbnail and HTTP ports are PORT+1..PORT+3).
 */
public final class PcServer {

    public static final int VERSION = 8;
    static final String GROUP = "239.88.88.88";
    static final int DISCOVERY_PORT = 8888;
    static final long TICKS_AT_EPOCH = 62135596800000L;

    final File root;
    final File networkRoot;
    final String user;
    final String password;
    final String name = "StandIn-PC";
    final InetAddress address = InetAddress.getLoopbackAddress();
    final List<ServerSocket> listeners = new ArrayList<>();
    final Set<String> networkLogins = new HashSet<>();
    /** The command lines run so far. */
    public final List<String> ranCommands = new ArrayList<>();
    public int mainPort, transferPort, thumbnailPort, httpPort;
    HttpServer http;
    volatile boolean running = true;

    /** Predefined commands: title, name, command line, confirm first. */
    static final String[][] COMMANDS = {
            {"List files", "ls", "ls -la", "false"},
            {"Disk usage", "df", "df -h .", "false"},
            {"Delete temp files", "clean", "rm -f *.tmp", "true"},
    };

    public PcServer(File root, String user, String password, File networkRoot) {
        this.root = root.getAbsoluteFile();
        this.user = user;
        this.password = password;
        this.networkRoot = networkRoot == null ? null : networkRoot.getAbsoluteFile();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: PcServer FOLDER [USER [PASSWORD [PORT [NETWORK_FOLDER]]]]");
            System.exit(2);
        }
        PcServer server = new PcServer(new File(args[0]), args.length > 1 ? args[1] : "admin",
                args.length > 2 ? args[2] : "admin", args.length > 4 ? new File(args[4]) : null);
        server.start(args.length > 3 ? Integer.parseInt(args[3]) : 8888, true);
        System.out.println("PC server '" + server.name + "' serving " + server.root + " as C: on "
                + server.address.getHostAddress() + ":" + server.mainPort + " (transfer " + server.transferPort
                + ", thumbnails " + server.thumbnailPort + ", http " + server.httpPort + ")");
    }

    /** Opens the ports (0 picks free ones) and starts serving; announce sends discovery datagrams. */
    public void start(int port, boolean announce) throws IOException {
        mainPort = listen(port, 0);
        transferPort = listen(port == 0 ? 0 : port + 1, 1);
        thumbnailPort = listen(port == 0 ? 0 : port + 2, 1);
        http = HttpServer.create(new InetSocketAddress(address, port == 0 ? 0 : port + 3), 8);
        http.createContext("/file/", this::serveFile);
        http.createContext("/meta/", this::serveMeta);
        http.start();
        httpPort = http.getAddress().getPort();
        if (announce)
            daemon(this::announce);
    }

    public void stop() {
        running = false;
        for (ServerSocket s : listeners)
            closeQuietly(s);
        if (http != null)
            http.stop(0);
    }

    int listen(int port, int kind) throws IOException {
        ServerSocket socket = new ServerSocket(port, 16, address);
        listeners.add(socket);
        daemon(() -> {
            while (running) {
                try {
                    Socket client = socket.accept();
                    daemon(() -> serve(client, kind));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return socket.getLocalPort();
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r, "pcserver");
        t.setDaemon(true);
        t.start();
    }

    /** Sends "int length | int 1 | str name | str host | int port" to the group every second. */
    void announce() {
        try (MulticastSocket socket = new MulticastSocket()) {
            socket.setTimeToLive(0);
            NetworkInterface lo = NetworkInterface.getByInetAddress(address);
            if (lo != null)
                socket.setNetworkInterface(lo);
            Wire body = new Wire();
            body.writeInt(1);
            body.str(name);
            body.str(address.getHostAddress());
            body.writeInt(mainPort);
            Wire datagram = new Wire();
            datagram.writeInt(body.size() + 4);
            datagram.write(body.bytes());
            byte[] data = datagram.bytes();
            while (running) {
                socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(GROUP), DISCOVERY_PORT));
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            System.err.println("discovery stopped: " + e);
        }
    }

    // ---- sessions ----

    final class Session {
        final DataInputStream in;
        final OutputStream out;
        String currentPath = "";

        Session(Socket socket) throws IOException {
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
        }

        byte[] readFrame() throws IOException {
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return data;
        }

        void writeFrame(byte[] payload) throws IOException {
            Wire w = new Wire();
            w.write(new byte[]{1, 0, 0, 0});
            w.writeInt(payload.length);
            w.write(payload);
            out.write(w.bytes());
            out.flush();
        }
    }

    void serve(Socket socket, int kind) {
        try (Socket s = socket) {
            Session session = new Session(s);
            Reader login = new Reader(session.readFrame());
            int clientVersion = login.readInt();
            String u = login.str(), p = login.str();
            Wire reply = new Wire();
            if (!user.equals(u) || !password.equals(p)) {
                reply.writeByte(4);
                session.writeFrame(reply.bytes());
                return;
            }
            reply.writeByte(clientVersion >= 1 ? 1 : 5);
            reply.writeInt(VERSION);
            reply.str(name);
            reply.writeInt(0);
            reply.str("");
            reply.writeInt(transferPort);
            reply.writeInt(thumbnailPort);
            reply.writeInt(1 | 2 | 4);
            for (int limit : new int[]{259, 247, 255, 255, 32})
                reply.writeInt(limit);
            for (int map = 0; map < 2; map++) {
                String[] ext = {".jpg", ".jpeg", ".png", ".gif", ".bmp"};
                reply.writeInt(ext.length);
                for (String e : ext) {
                    reply.str(e);
                    reply.writeShort(16);
                }
            }
            session.writeFrame(reply.bytes());
            while (running) {
                byte[] request = session.readFrame();
                if (kind == 0)
                    session.writeFrame(handleMain(session, new Reader(request)));
                else
                    handleTransfer(session, new Reader(request));
            }
        } catch (IOException e) {
            // the client closed the connection
        }
    }

    // ---- paths ----

    /** "" is the drive list, "C:" the served folder, "C:\a\b" a file below it. */
    File resolve(String path) throws IOException {
        String drive = path.length() >= 2 ? path.substring(0, 2).toUpperCase(Locale.ROOT) : "";
        File base = drive.equals("C:") ? root : drive.equals("Z:") && networkRoot != null ? networkRoot : null;
        if (base == null)
            throw new IOException("Path not found '" + path + "'");
        String rest = path.substring(2).replace('\\', '/');
        File file = new File(base, rest).getCanonicalFile();
        if (!file.toPath().startsWith(base.getCanonicalFile().toPath()))
            throw new IOException("Path not found '" + path + "'");
        return file;
    }

    static String join(String folder, String name) {
        if (name.matches("^[A-Za-z]:.*"))
            return name;
        return folder.endsWith("\\") ? folder + name : folder + "\\" + name;
    }

    static long ticks(long millis) {
        return (millis + TICKS_AT_EPOCH) * 10000L;
    }

    // ---- main port ----

    byte[] handleMain(Session s, Reader r) throws IOException {
        int op = r.readInt();
        try {
            switch (op) {
                case 0: { // browse
                    String path = r.str();
                    String focus = r.str();
                    r.readShort();
                    r.readShort();
                    return browse(s, path, focus, false);
                }
                case 4:
                case 8:
                    return browse(s, s.currentPath, "", false);
                case 1: { // open on PC
                    File f = resolve(r.str());
                    String opener = new File("/usr/bin/xdg-open").exists() ? "xdg-open" : "open";
                    Process process = new ProcessBuilder(opener, f.getPath()).redirectErrorStream(true).start();
                    boolean done = process.waitFor(5, TimeUnit.SECONDS);
                    return message(done && process.exitValue() != 0
                            ? "Could not open '" + f.getName() + "' on PC" : "Opened '" + f.getName() + "' on PC");
                }
                case 2: { // download tree
                    String folder = r.str();
                    String[] names = r.strs();
                    return downloadTree(folder, names);
                }
                case 3: { // create folder
                    String path = r.str();
                    File dir = resolve(path);
                    if (dir.exists())
                        return message("'" + dir.getName() + "' already exists");
                    if (!dir.mkdirs())
                        return message("Could not create '" + dir.getName() + "'");
                    s.currentPath = path.substring(0, Math.max(2, path.lastIndexOf('\\')));
                    return browse(s, s.currentPath, dir.getName(), true);
                }
                case 5: { // delete
                    String folder = r.str();
                    int n = r.readInt();
                    for (int i = 0; i < n; i++) {
                        File f = resolve(join(folder, r.str()));
                        r.readByte();
                        if (!deleteTree(f))
                            return message("Could not delete '" + f.getName() + "'");
                    }
                    return browse(s, folder, "", false);
                }
                case 6: { // rename
                    File f = resolve(join(s.currentPath, r.str()));
                    String newName = r.str();
                    File target = new File(f.getParentFile(), newName);
                    if (target.exists() || !f.renameTo(target))
                        return message("Could not rename '" + f.getName() + "'");
                    Wire w = new Wire();
                    w.writeInt(7);
                    w.str(newName);
                    w.writeBoolean(false);
                    w.writeInt(0);
                    return w.bytes();
                }
                case 7: { // permissions
                    File f = resolve(join(s.currentPath, r.str()));
                    File parent = f.getParentFile();
                    Wire w = new Wire();
                    w.writeInt(5);
                    Object[][] rows = {{"Delete", parent.canWrite()}, {"Rename", parent.canWrite()},
                            {"Download", f.canRead()}, {"Upload", f.isDirectory() && f.canWrite()},
                            {"Open on PC", f.canRead()}, {"Create folder", f.isDirectory() && f.canWrite()}};
                    for (Object[] row : rows) {
                        w.writeBoolean(true);
                        w.str((String) row[0]);
                        w.writeBoolean((Boolean) row[1]);
                    }
                    w.writeBoolean(false);
                    return w.bytes();
                }
                case 10: { // stream one file
                    String path = r.str();
                    File f = resolve(path);
                    Wire w = new Wire();
                    w.writeInt(10);
                    w.str(url(path));
                    w.str(f.getName());
                    w.str(metaUrl(path.substring(0, path.lastIndexOf('\\'))));
                    return w.bytes();
                }
                case 11:
                    return properties(s, r);
                case 12: { // base URL of a folder
                    String folder = r.str();
                    Wire w = new Wire();
                    w.writeInt(12);
                    w.str(url(folder) + "/");
                    w.str(metaUrl(folder));
                    return w.bytes();
                }
                case 13: { // command box
                    Wire w = new Wire();
                    w.writeInt(13);
                    w.writeInt(1 | 2);
                    w.writeInt(COMMANDS.length);
                    for (String[] c : COMMANDS) {
                        w.str(c[0]);
                        w.str(c[1]);
                        w.str(c[2]);
                        w.writeBoolean(Boolean.parseBoolean(c[3]));
                    }
                    return w.bytes();
                }
                case 14: { // predefined command by title
                    String title = r.str();
                    for (String[] c : COMMANDS)
                        if (c[0].equals(title))
                            return message(run(c[2], s));
                    return message("Unknown command '" + title + "'");
                }
                case 15:
                    return message(run(r.str(), s));
                case 16: { // playlist: the folders of its tracks, each answered as request 12
                    String[] paths = r.strs();
                    Wire w = new Wire();
                    w.writeInt(14);
                    for (String path : paths) {
                        if (!resolve(path).isDirectory())
                            return message("'" + path + "' not found");
                        w.str(url(path) + "/");
                        w.str(metaUrl(path));
                    }
                    return w.bytes();
                }
                case 17: { // continue into a folder without access
                    String path = r.str();
                    File dir = resolve(path);
                    if (!(dir.setReadable(true, true) && dir.setExecutable(true, true)))
                        return message("Permission can not be set");
                    return browse(s, path, "", false);
                }
                case 19: { // network drive login
                    String folder = r.str();
                    String u = r.str(), p = r.str();
                    if (!user.equals(u) || !password.equals(p)) {
                        Wire w = new Wire();
                        w.writeInt(16);
                        w.str(folder);
                        w.str(u);
                        w.str("Invalid user name or password");
                        w.writeBoolean(true);
                        return w.bytes();
                    }
                    networkLogins.add(folder.substring(0, 2).toUpperCase(Locale.ROOT));
                    return browse(s, folder, "", false);
                }
                case 18:
                    return message("Test OK");
                default:
                    return message("Unknown request " + op);
            }
        } catch (Exception e) {
            return message(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    static byte[] message(String text) {
        Wire w = new Wire();
        w.writeInt(2);
        w.str(text);
        return w.bytes();
    }

    /** Runs a command in the browsed folder (or the served one) and answers its outcome. */
    String run(String command, Session s) {
        ranCommands.add(command);
        try {
            File dir = s.currentPath.isEmpty() ? root : resolve(s.currentPath);
            Process process = new ProcessBuilder("sh", "-c", command).directory(dir).redirectErrorStream(true).start();
            byte[] output = process.getInputStream().readAllBytes();
            if (!process.waitFor(30, TimeUnit.SECONDS))
                process.destroy();
            String text = new String(output, StandardCharsets.UTF_8).trim();
            return "'" + command + "' exit " + process.exitValue() + (text.isEmpty() ? "" : "\n" + text);
        } catch (Exception e) {
            return "'" + command + "' failed: " + e.getMessage();
        }
    }

    byte[] browse(Session s, String path, String focus, boolean created) throws IOException {
        Wire w = new Wire();
        if (path.isEmpty()) {
            w.writeInt(0);
            drive(w, "C:", "Local Disk", root, focus);
            if (networkRoot != null)
                drive(w, "Z:", "Network", networkRoot, focus);
        } else {
            String drive = path.substring(0, 2).toUpperCase(Locale.ROOT);
            if (drive.equals("Z:") && networkRoot != null && !networkLogins.contains(drive)) {
                w.writeInt(16);
                w.str(path);
                w.str(user);
                w.str("");
                w.writeBoolean(true);
                return w.bytes();
            }
            if (path.endsWith("\\"))
                path = path.substring(0, path.length() - 1);
            File dir = resolve(path);
            if (!dir.isDirectory())
                return message("Folder not found '" + path + "'");
            File[] files = dir.listFiles();
            if (files == null) {
                w.writeInt(15);
                w.str(path);
                return w.bytes();
            }
            w.writeInt(1);
            Arrays.sort(files);
            for (File f : files) {
                w.writeByte(f.getName().equalsIgnoreCase(focus) ? 1 : 0);
                w.str(f.getName());
                w.writeByte(f.isDirectory() ? 1 : 0);
                w.writeLong(ticks(f.lastModified()));
                if (f.isDirectory()) {
                    w.writeInt(0);
                } else {
                    w.writeLong(f.length());
                    w.writeBoolean(false);
                    w.writeByte(100);
                }
                w.writeBoolean(f.isHidden());
            }
        }
        s.currentPath = path;
        w.writeByte(2);
        w.str(path);
        w.writeInt(9);
        w.writeInt(networkRoot == null ? 1 : 2);
        w.str("C:");
        w.writeInt(0);
        if (networkRoot != null) {
            w.str("Z:");
            w.writeInt(0);
        }
        w.writeInt(1);
        w.writeBoolean(created);
        w.str("");
        File dir = path.isEmpty() ? null : resolve(path);
        String[] names = dir == null ? null : dir.list();
        w.writeBoolean(names != null && names.length == 0);
        w.writeInt(0);
        w.writeInt(dir == null ? (networkRoot == null ? 1 : 2) : names == null ? 0 : names.length);
        return w.bytes();
    }

    void drive(Wire w, String letter, String label, File dir, String focus) throws IOException {
        w.writeByte(letter.equalsIgnoreCase(focus) ? 1 : 0);
        w.str(letter);
        w.str(label);
        w.writeBoolean(true);
        w.writeLong(dir.getUsableSpace());
        w.writeLong(dir.getTotalSpace());
        w.writeBoolean(false);
        w.writeBoolean(true);
        w.writeLong(ticks(dir.lastModified()));
        // the PC sends the drive's own small and large icons; here a plain square, grey for a
        // local disk and blue for a network drive
        Color colour = letter.equals("Z:") ? new Color(0x3060c0) : new Color(0x808080);
        png(w, square(16, colour));
        png(w, square(48, colour));
    }

    static BufferedImage square(int px, Color colour) {
        BufferedImage image = new BufferedImage(px, px, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, px, px);
        g.dispose();
        return image;
    }

    /** An image record: its PNG's length, then the PNG. */
    static void png(Wire w, BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        w.writeInt(png.size());
        w.write(png.toByteArray());
    }

    /** Reply 3: folder records, parents first, each with its files, relative to the folder. */
    byte[] downloadTree(String folder, String[] names) throws IOException {
        Wire w = new Wire();
        w.writeInt(3);
        List<File> rootFiles = new ArrayList<>();
        List<String[]> dirs = new ArrayList<>();
        for (String n : names) {
            File f = resolve(join(folder, n));
            if (f.isDirectory())
                dirs.add(new String[]{n, ""});
            else if (f.isFile())
                rootFiles.add(f);
        }
        w.writeBoolean(true);
        w.str("");
        w.str("");
        w.writeLong(ticks(System.currentTimeMillis()));
        writeFiles(w, rootFiles);
        for (int i = 0; i < dirs.size(); i++) {
            String rel = dirs.get(i)[0];
            File dir = resolve(join(folder, rel));
            w.writeBoolean(true);
            w.str(rel);
            w.str(dirs.get(i)[1]);
            w.writeLong(ticks(dir.lastModified()));
            List<File> files = new ArrayList<>();
            File[] children = dir.listFiles();
            if (children != null) {
                Arrays.sort(children);
                for (File c : children) {
                    if (c.isDirectory())
                        dirs.add(new String[]{rel + "\\" + c.getName(), rel});
                    else
                        files.add(c);
                }
            }
            writeFiles(w, files);
        }
        w.writeBoolean(false);
        return w.bytes();
    }

    static void writeFiles(Wire w, List<File> files) {
        w.writeInt(files.size());
        for (File f : files) {
            w.str(f.getName());
            w.writeLong(ticks(f.lastModified()));
            w.writeLong(f.length());
        }
    }

    byte[] properties(Session s, Reader r) throws IOException {
        String folder = r.str();
        int n = r.readInt();
        String path = n > 0 ? join(folder, r.str()) : folder;
        File f = resolve(path);
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        String date = format.format(new Date(f.lastModified()));
        int width = 0, height = 0;
        byte type = 1;
        if (f.isFile() && isImage(f.getName())) {
            BufferedImage image = ImageIO.read(f);
            if (image != null) {
                type = 2;
                width = image.getWidth();
                height = image.getHeight();
            }
        } else if (f.isFile() && isMedia(f.getName()))
            type = 3;
        Wire w = new Wire();
        w.writeInt(11);
        w.writeByte(type);
        w.str(path);
        w.writeInt(width);
        w.writeInt(height);
        w.writeLong(f.isDirectory() ? folderSize(f) : f.length());
        w.writeBoolean(f.isDirectory());
        w.str(date);
        w.str(date);
        w.str(date);
        w.writeBoolean(f.isHidden());
        w.writeBoolean(!f.canWrite());
        w.writeInt(width);
        w.writeInt(height);
        w.writeBoolean(true);
        w.str(f.isDirectory() ? "File folder" : extension(f.getName()).toUpperCase(Locale.ROOT) + " File");
        w.writeInt(0);
        w.writeByte(type == 1 ? 100 : 0);
        w.str(type == 1 ? "" : url(path));
        return w.bytes();
    }

    static long folderSize(File dir) {
        long total = 0;
        File[] children = dir.listFiles();
        if (children != null)
            for (File c : children)
                total += c.isDirectory() ? folderSize(c) : c.length();
        return total;
    }

    static boolean deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null)
            for (File c : children)
                if (!deleteTree(c))
                    return false;
        return f.delete();
    }

    // ---- transfer and thumbnail ports ----

    void handleTransfer(Session s, Reader r) throws IOException {
        byte op = r.readByte();
        if (op == 0 || op == 3)
            download(s, r, op);
        else if (op == 2 || op == 5)
            thumbnail(s, r);
        else if (op == 1)
            upload(s, r);
        else if (op == 6) {
            File dir = resolve(r.str());
            long mtime = r.readLong();
            r.readBoolean();
            boolean ok = dir.isDirectory() || dir.mkdirs();
            if (ok)
                dir.setLastModified(mtime);
            s.writeFrame(new byte[]{(byte) (ok ? 0 : 100)});
        } else
            throw new IOException("unknown transfer op " + op);
    }

    void download(Session s, Reader r, byte op) throws IOException {
        String path = r.str();
        long max = r.readLong();
        int hashType = op == 3 ? r.readByte() : 1;
        DataOutputStream out = new DataOutputStream(s.out);
        Wire head = new Wire();
        File f;
        try {
            f = resolve(path);
        } catch (IOException e) {
            f = null;
        }
        if (f == null || !f.isFile() || f.length() > max) {
            head.write(new byte[]{1, 0, 0, 0});
            head.writeBoolean(false);
            head.str(f == null || !f.isFile() ? "File not found '" + path + "'" : "File too large");
            out.write(head.bytes());
            out.flush();
            return;
        }
        out.write(new byte[]{2, 0, 0, 0});
        out.flush();
        String hash = hash(f, hashType, out);
        head.write(new byte[]{1, 0, 0, 0});
        head.writeBoolean(true);
        head.writeLong(f.length());
        head.str(hash);
        out.write(head.bytes());
        try (InputStream in = new FileInputStream(f)) {
            in.transferTo(out);
        }
        out.flush();
    }

    void thumbnail(Session s, Reader r) throws IOException {
        File f = resolve(r.str());
        int px = Math.max(16, r.readShort());
        Wire w = new Wire();
        w.write(new byte[]{1, 0, 0, 0});
        BufferedImage image = f.isFile() ? ImageIO.read(f) : null;
        if (image == null) {
            w.writeInt(0);
        } else {
            double scale = Math.min(1.0, px / (double) Math.max(image.getWidth(), image.getHeight()));
            int tw = Math.max(1, (int) (image.getWidth() * scale)), th = Math.max(1, (int) (image.getHeight() * scale));
            BufferedImage thumb = new BufferedImage(tw, th, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = thumb.createGraphics();
            g.drawImage(image, 0, 0, tw, th, null);
            g.dispose();
            png(w, thumb);
        }
        s.out.write(w.bytes());
        s.out.flush();
    }

    /**
     * Query reply: 0 new, 1 exists (+ size and unix seconds, little-endian), 2 no permission, 3 no
     * space; then the client's raw go flag and header (hash, 1 = keep both / 0 = replace, time,
     * hash type) and the blocks, answered by 0 ok, 1 invalid, 2 checksum mismatch and the stored
     * name.
     */
    void upload(Session s, Reader r) throws IOException {
        String dir = r.str();
        String rel = r.str();
        long size = r.readLong();
        File target = resolve(join(dir, rel));
        File parent = target.getParentFile();
        ByteBuffer reply = ByteBuffer.allocate(17).order(ByteOrder.LITTLE_ENDIAN);
        if (!(parent.isDirectory() || parent.mkdirs()) || !parent.canWrite()) {
            s.writeFrame(new byte[]{2});
            return;
        }
        if (parent.getUsableSpace() < size) {
            s.writeFrame(new byte[]{3});
            return;
        }
        boolean exists = target.exists();
        reply.put((byte) (exists ? 1 : 0));
        if (exists) {
            reply.putLong(target.length());
            reply.putLong(target.lastModified() / 1000L);
        }
        s.writeFrame(Arrays.copyOf(reply.array(), reply.position()));
        DataInputStream in = s.in;
        if (!in.readBoolean())
            return;
        String hash = Reader.str(in);
        boolean keepBoth = in.readByte() == 1;
        long modified = in.readLong();
        int hashType = in.readByte();
        if (exists && keepBoth)
            target = uniqueName(target);
        File temp = new File(parent, "." + target.getName() + ".part");
        long remaining = size;
        boolean complete = true;
        try (OutputStream out = new FileOutputStream(temp)) {
            byte[] block = new byte[16384];
            do {
                if (!in.readBoolean()) {
                    complete = false;
                    break;
                }
                int n = (int) Math.min(block.length, remaining);
                in.readFully(block, 0, n);
                out.write(block, 0, n);
                remaining -= n;
            } while (remaining > 0);
        }
        if (!complete) {
            temp.delete();
            return;
        }
        int code = 0;
        if (hashType != 0 && !hash.isEmpty() && !hash.equalsIgnoreCase(hash(temp, hashType)))
            code = 2;
        if (code == 0) {
            if (target.exists())
                target.delete();
            if (!temp.renameTo(target))
                code = 1;
            else
                target.setLastModified(modified);
        } else
            temp.delete();
        Wire w = new Wire();
        w.writeByte(code);
        w.str(target.getName());
        s.out.write(w.bytes());
        s.out.flush();
    }

    static File uniqueName(File f) {
        String n = f.getName();
        int dot = n.lastIndexOf('.');
        String base = dot > 0 ? n.substring(0, dot) : n, ext = dot > 0 ? n.substring(dot) : "";
        for (int i = 1; ; i++) {
            File c = new File(f.getParentFile(), base + " (" + i + ")" + ext);
            if (!c.exists())
                return c;
        }
    }

    static String hash(File f, int type) throws IOException {
        return hash(f, type, null);
    }

    /** Hex digest; while it runs, a busy word goes to busy (if any) every second. */
    static String hash(File f, int type, OutputStream busy) throws IOException {
        if (type == 0)
            return "";
        try (InputStream in = new FileInputStream(f)) {
            MessageDigest md = MessageDigest.getInstance(type == 2 ? "SHA-1" : type == 4 ? "SHA-256" : "MD5");
            byte[] buf = new byte[16384];
            long last = System.currentTimeMillis();
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
                if (busy != null && System.currentTimeMillis() - last > 1000) {
                    busy.write(new byte[]{2, 0, 0, 0});
                    busy.flush();
                    last = System.currentTimeMillis();
                }
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest())
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    // ---- HTTP ----

    String url(String path) {
        return "http://" + address.getHostAddress() + ":" + httpPort + "/file/" + enc(path);
    }

    /** The template of a folder's metadata URLs: the app puts in the encoded name and the art size. */
    String metaUrl(String folder) {
        return "http://" + address.getHostAddress() + ":" + httpPort + "/meta/" + enc(folder) + "/$fn$?s=$sz$";
    }

    static String enc(String path) {
        StringBuilder sb = new StringBuilder();
        for (String part : path.split("\\\\")) {
            if (sb.length() > 0)
                sb.append('/');
            sb.append(URLEncoder.encode(part, StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    /** "/file/C%3A/a/b.mp3" is C:\a\b.mp3. */
    File fromUrl(String rawPath, String prefix) throws IOException {
        String[] parts = rawPath.substring(prefix.length()).split("/");
        StringBuilder path = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty())
                continue;
            if (path.length() > 0)
                path.append('\\');
            path.append(URLDecoder.decode(part, StandardCharsets.UTF_8));
        }
        return resolve(path.toString());
    }

    void serveFile(HttpExchange ex) throws IOException {
        try {
            File f = fromUrl(ex.getRequestURI().getRawPath(), "/file/");
            ex.getResponseHeaders().set("Server", "WL Server (stand-in)");
            ex.getResponseHeaders().set("Server-Version", "1");
            if (!f.isFile()) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            long length = f.length(), start = 0, end = length - 1;
            String range = ex.getRequestHeaders().getFirst("Range");
            int status = 200;
            if (range != null && range.startsWith("bytes=")) {
                String[] se = range.substring(6).split("-", 2);
                if (se[0].isEmpty()) {
                    start = Math.max(0, length - Long.parseLong(se[1]));
                } else {
                    start = Long.parseLong(se[0]);
                    if (se.length > 1 && !se[1].isEmpty())
                        end = Math.min(end, Long.parseLong(se[1]));
                }
                if (start > end) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                    ex.sendResponseHeaders(416, -1);
                    return;
                }
                status = 206;
                ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
            }
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            ex.getResponseHeaders().set("Content-Type", mime(f.getName()));
            long count = end - start + 1;
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(status, head ? -1 : count == 0 ? -1 : count);
            if (head || count == 0)
                return;
            try (RandomAccessFile raf = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
                raf.seek(start);
                byte[] buf = new byte[16384];
                while (count > 0) {
                    int n = raf.read(buf, 0, (int) Math.min(buf.length, count));
                    if (n <= 0)
                        break;
                    out.write(buf, 0, n);
                    count -= n;
                }
            }
        } catch (IOException e) {
            ex.sendResponseHeaders(404, -1);
        } finally {
            ex.close();
        }
    }

    /** Tags of an audio file as URL-encoded headers (ID3v2 text frames, else ID3v1); 404 if none. */
    void serveMeta(HttpExchange ex) throws IOException {
        try {
            File f = fromUrl(ex.getRequestURI().getRawPath(), "/meta/");
            ex.getResponseHeaders().set("Server", "WL Server (stand-in)");
            ex.getResponseHeaders().set("Server-Version", "1");
            Map<String, String> tags = f.isFile() ? readTags(f) : new LinkedHashMap<>();
            if (tags.isEmpty()) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            for (Map.Entry<String, String> e : tags.entrySet())
                ex.getResponseHeaders().set(e.getKey(), URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, -1);
        } catch (IOException e) {
            ex.sendResponseHeaders(404, -1);
        } finally {
            ex.close();
        }
    }

    static Map<String, String> readTags(File f) throws IOException {
        Map<String, String> tags = new LinkedHashMap<>();
        byte[] data;
        try (InputStream in = new FileInputStream(f)) {
            data = in.readNBytes(1 << 20);
        }
        String[][] names = {{"TIT2", "Title"}, {"TPE1", "Artist"}, {"TALB", "Album"}, {"TPE2", "AlbumArtist"},
                {"TCOM", "Composer"}, {"TCON", "Genre"}, {"TRCK", "Track"}, {"TYER", "Year"}, {"TDRC", "Year"},
                {"TCOP", "Copyright"}, {"TLEN", "Duration"}};
        if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3' && data[3] >= 3) {
            int major = data[3];
            int size = ((data[6] & 0x7f) << 21) | ((data[7] & 0x7f) << 14) | ((data[8] & 0x7f) << 7) | (data[9] & 0x7f);
            int pos = 10, end = Math.min(data.length, 10 + size);
            while (pos + 10 <= end && data[pos] != 0) {
                String id = new String(data, pos, 4, StandardCharsets.ISO_8859_1);
                int len = major >= 4
                        ? ((data[pos + 4] & 0x7f) << 21) | ((data[pos + 5] & 0x7f) << 14) | ((data[pos + 6] & 0x7f) << 7) | (data[pos + 7] & 0x7f)
                        : ByteBuffer.wrap(data, pos + 4, 4).getInt();
                if (len <= 0 || pos + 10 + len > end)
                    break;
                for (String[] n : names)
                    if (n[0].equals(id) && len > 1) {
                        String value = text(data, pos + 10, len);
                        if (n[1].equals("Track") && value.contains("/")) {
                            tags.put("TrackCount", value.substring(value.indexOf('/') + 1));
                            value = value.substring(0, value.indexOf('/'));
                        }
                        tags.put(n[1], value);
                    }
                pos += 10 + len;
            }
        }
        if (tags.isEmpty() && f.length() >= 128) {
            try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
                byte[] tag = new byte[128];
                raf.seek(f.length() - 128);
                raf.readFully(tag);
                if (tag[0] == 'T' && tag[1] == 'A' && tag[2] == 'G') {
                    String[] fields = {"Title", "Artist", "Album"};
                    for (int i = 0; i < 3; i++) {
                        String v = new String(tag, 3 + 30 * i, 30, StandardCharsets.ISO_8859_1).trim();
                        if (!v.isEmpty())
                            tags.put(fields[i], v.replace("\0", ""));
                    }
                    String year = new String(tag, 93, 4, StandardCharsets.ISO_8859_1).trim();
                    if (!year.isEmpty())
                        tags.put("Year", year);
                }
            }
        }
        return tags;
    }

    static String text(byte[] data, int start, int len) {
        int enc = data[start];
        java.nio.charset.Charset cs = enc == 1 ? StandardCharsets.UTF_16 : enc == 2 ? StandardCharsets.UTF_16BE
                : enc == 3 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
        return new String(data, start + 1, len - 1, cs).replace("\0", "").trim();
    }

    static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    static boolean isImage(String name) {
        return Arrays.asList("jpg", "jpeg", "png", "gif", "bmp").contains(extension(name));
    }

    static boolean isMedia(String name) {
        return Arrays.asList("mp3", "wav", "ogg", "m4a", "mp4", "mkv", "avi", "3gp", "webm").contains(extension(name));
    }

    static String mime(String name) {
        switch (extension(name)) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "mp3": return "audio/mpeg";
            case "mp4": return "video/mp4";
            case "txt": return "text/plain";
            default: return "application/octet-stream";
        }
    }

    static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /** Big-endian writer with the app's string form (int byte count, UTF-16LE). */
    static final class Wire {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        final DataOutputStream data = new DataOutputStream(buffer);

        byte[] bytes() {
            return buffer.toByteArray();
        }

        int size() {
            return buffer.size();
        }

        void str(String s) {
            byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_16LE);
            writeInt(b.length);
            write(b);
        }

        void writeInt(int v) {
            write(ByteBuffer.allocate(4).putInt(v).array());
        }

        void writeShort(int v) {
            write(ByteBuffer.allocate(2).putShort((short) v).array());
        }

        void writeLong(long v) {
            write(ByteBuffer.allocate(8).putLong(v).array());
        }

        void writeByte(int v) {
            buffer.write(v);
        }

        void writeBoolean(boolean v) {
            buffer.write(v ? 1 : 0);
        }

        void write(byte[] b) {
            buffer.write(b, 0, b.length);
        }
    }

    /** Reader of a request frame. */
    static final class Reader extends DataInputStream {
        Reader(byte[] data) {
            super(new java.io.ByteArrayInputStream(data));
        }

        String str() throws IOException {
            return str(this);
        }

        static String str(DataInputStream in) throws IOException {
            byte[] b = new byte[in.readInt()];
            in.readFully(b);
            return new String(b, StandardCharsets.UTF_16LE);
        }

        String[] strs() throws IOException {
            String[] s = new String[readInt()];
            for (int i = 0; i < s.length; i++)
                s[i] = str();
            return s;
        }
    }
}
