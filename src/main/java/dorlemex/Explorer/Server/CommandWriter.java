/*
 * Callback that writes one request's payload onto a BitmapDataOutput supplied by the caller.
 */
package dorlemex.Explorer.Server;

import dorlemex.IO.BitmapDataOutput;

public interface CommandWriter {
    void write(BitmapDataOutput bitmapDataOutput);
}
