package dorlemex.Explorer.Server;

/**
 * One server announced by a discovery datagram: its name, the host to dial and the main port.
 */
public final class DiscoveredServer {
	public final String name;
	public final String host;
	public final int port;

	public DiscoveredServer(String name, String host, int port) {
		this.name = name;
		this.host = host;
		this.port = port;
	}
}
