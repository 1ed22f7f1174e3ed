/*
 * Parses one search reply. It checks length and version, then reads user name, computer name and
 * port, and adds the server to the task's found list. It publishes the server unless it names the
 * entry being sought, in which case the search ends instead.
 */
package dorlemex.Explorer.Server;

class ResponseParser implements Runnable{
		final ServerSearchTask owner;
		private final byte[] data;
		private final ServerEntry entry;

		ResponseParser(ServerSearchTask serverSearchTask, byte[] receivedData, ServerEntry entry) {
			super();
			this.owner = serverSearchTask;
			this.data = receivedData;
			this.entry = entry;
		}

		@Override
		public void run() {
			try {
				ByteStreamReader reader = new ByteStreamReader(this.data);
				// the packet starts with its own length followed by format version 1
				int packetSize = reader.readInt();
				// Example: a 40-byte reply must begin with the int 40 and then the int 1. Anything
				// else is ignored, and read errors are only printed.
				if (packetSize == this.data.length
						&& reader.readInt() == 1) {
					String userName = reader.readString();
					String computerName = reader.readString();
					int port = reader.readInt();
					DiscoveredServer found = new DiscoveredServer(userName, computerName, port);
					this.owner.foundComputers.add(found);
					if (this.entry == null
							|| !this.entry.hasName()
							|| !this.entry.name.equalsIgnoreCase(userName)) {
						this.owner.publishFound(found);
					} else {
						this.owner.searching = false;
						this.owner.found = true;
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
