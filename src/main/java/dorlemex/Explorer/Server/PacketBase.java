package dorlemex.Explorer.Server;

/**
 * A packet that can render itself as the bytes sent to the server.
 */
public abstract class PacketBase {

    protected abstract byte[] toBytes();
}
