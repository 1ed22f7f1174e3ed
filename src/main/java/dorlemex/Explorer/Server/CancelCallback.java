/*
 * Startable whose start() closes the request packet it was built with.
 */
package dorlemex.Explorer.Server;

import dorlemex.callbacks.Startable;

class CancelCallback implements Startable {
		private final RequestPacket request;

		CancelCallback(RequestPacket requestPacket) {
			super();
			this.request = requestPacket;
		}

		@Override
		public void start() {
			request.close();
		}
	}
