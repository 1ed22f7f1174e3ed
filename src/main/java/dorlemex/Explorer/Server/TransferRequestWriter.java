/*
 * Writes a transfer request body: folder, name, path and flag, then the owner's thumbnail size,
 * the hidden-files setting, a fixed long, the owner's scroll position and a fixed int.
 */
package dorlemex.Explorer.Server;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.IO.BitmapDataOutput;

import java.io.IOException;

class TransferRequestWriter implements CommandWriter{
		final TransferListener listener;
		private final String folder;
		private final String name;
		private final String path;
		private final boolean flag;

		TransferRequestWriter(TransferListener transferListener, String folder2, String name2,
				String path2, boolean flag2) {
			super();
			this.listener = transferListener;
			this.folder = folder2;
			this.name = name2;
			this.path = path2;
			this.flag = flag2;
		}

		@Override
		public void write(BitmapDataOutput out) {
			// The order of these writes is the body's layout, so reordering them changes the bytes
			// sent.
			try {
				out.writeString(this.folder);
				out.writeString(this.name);
				out.writeString(this.path);
				out.writeBoolean(this.flag);
				out.writeShort(this.listener.owner.thumbnailSize(this.listener.owner.iconSize, false));
				out.writeBoolean(AppSettings.isShowWifiHiddenFiles());
				out.writeLong(10485760L);
				out.writeInt(this.listener.owner.scrollPosition);
				out.writeInt(10000);
			} catch (IOException _ex) {
			}
		}
	}
