/*
 * CommandWriter that writes a command request onto a BitmapDataOutput: the path string first, then
 * the argument strings.
 */
package dorlemex.Explorer.Server;

import java.io.IOException;

import dorlemex.IO.BitmapDataOutput;

class CommandSender implements CommandWriter {
    final WifiServerExplorer owner;
    private final String path;
    private final String[] args;

    CommandSender(WifiServerExplorer owner, String path, String[] args) {
        this.owner = owner;
        this.path = path;
        this.args = args;
    }

    @Override
    public void write(BitmapDataOutput output) {
        try {
            output.writeString(this.path);
            // Order matters, because the reader takes the path before the argument list.
            output.writeStrings(this.args);
        } catch (IOException e) {
        }
    }
}
