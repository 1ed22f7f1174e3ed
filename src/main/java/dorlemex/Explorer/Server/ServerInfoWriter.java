/*
 * CommandWriter that writes a request payload: the path, the thumbnail size for the owner's icon
 * size, the show-hidden-files setting, then two fixed values around the scroll position.
 */
package dorlemex.Explorer.Server;

import java.io.IOException;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.IO.BitmapDataOutput;

class ServerInfoWriter implements CommandWriter {
    final StartUploadClickListener owner;
    private final String path;

    ServerInfoWriter(StartUploadClickListener owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void write(BitmapDataOutput output) {
        try {
            output.writeString(this.path);
            output.writeShort(this.owner.owner.thumbnailSize(this.owner.owner.iconSize, false));
            output.writeBoolean(AppSettings.isShowWifiHiddenFiles());
            // The field order must match what the server reads: string, short, boolean, long, int,
            // int.
            output.writeLong(10485760);
            output.writeInt(this.owner.owner.scrollPosition);
            output.writeInt(10000);
        } catch (IOException e) {
        }
    }
}
