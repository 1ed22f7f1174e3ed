/*
 * Writes a request header to a BitmapDataOutput in a fixed order. The order is the title, the
 * owner's focus name, the top-bar and regular thumbnail sizes, then the given int and flag. After
 * those come fields that depend on the server's protocol version: version 2 and above adds the
 * show-hidden-files setting. Version 6 and above adds a fixed long, the owner's scroll position
 * and a fixed int.
 */
package dorlemex.Explorer.Server;

import java.io.IOException;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.IO.IconSize;

class HeaderWriter implements CommandWriter {
    final WifiServerExplorer owner; 

    private final boolean enabled;
    private final int value;
    private final String title;

    HeaderWriter(final WifiServerExplorer wifiServerExplorer, String str, int value, boolean enabled) {
        owner = wifiServerExplorer;
        this.value = value;
        title = str;
        this.enabled = enabled;
    }

    @Override
    public void write(BitmapDataOutput dataOutput) {
        // An IOException silently stops writing, which can leave a partial header.
        try {

            dataOutput.writeString(title);
            dataOutput.writeString(owner.focusName);
            // Without a top-bar icon size, the pixel value of IconSize.None is written so the
            // short is still present.
            if (owner.topBarIconSize != null) {
                dataOutput.writeShort(owner.thumbnailSize(owner.topBarIconSize, true));
            } else {
                dataOutput.writeShort(IconSize.None.getPixels());
            }

            dataOutput.writeShort(owner.thumbnailSize(owner.iconSize, false));

            dataOutput.writeInt(value);
            dataOutput.writeBoolean(enabled);

            // The version-gated fields come last, so older servers get the earlier fields in the
            // same positions.
            if (owner.serverInfo.protocolVersion >= 2) {
                dataOutput.writeBoolean(AppSettings.isShowWifiHiddenFiles());
            }

            if (owner.serverInfo.protocolVersion >= 6) {
                dataOutput.writeLong(10485760L);
                dataOutput.writeInt(owner.scrollPosition);
                dataOutput.writeInt(10000);
            }

        } catch (IOException ignored) { }
    }
}
