/*
 * Writes one field into a request: the owner's childPath of the given FileItem3's path. Any
 * exception, whether from the path lookup or the write, is swallowed, so the caller gets no
 * signal.
 */
package dorlemex.Explorer.Server;

import java.io.IOException;

import dorlemex.IO.BitmapDataOutput;
import dorlemex.IO.FileItem3;

class SessionWriter implements CommandWriter {

    final WifiServerExplorer owner;
    private final FileItem3 session;

    SessionWriter(WifiServerExplorer wifiServerExplorer, FileItem3 fileItem) {
        owner = wifiServerExplorer;
        session = fileItem;
    }

    @Override
    public void write(BitmapDataOutput dataOutput) {
        try {
            dataOutput.writeString(owner.childPath(session.getPath()));
        } catch (Exception ignored) {
        }
    }
}
