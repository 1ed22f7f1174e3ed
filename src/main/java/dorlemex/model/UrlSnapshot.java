/*
 * ResourceRef that stores an extra string after the name. A stored record is the type byte, then
 * the name, then the extra string.
 */
package dorlemex.model;

import java.io.IOException;
import java.io.Serializable;

import dorlemex.IO.BitmapDataInput;
import dorlemex.IO.BitmapDataOutput;

public final class UrlSnapshot extends ResourceRef implements Serializable {
    public final String extra;

    public UrlSnapshot(String imageUrl, byte type, String extra) {
        super(imageUrl, type);
        this.extra = extra;
    }

    public UrlSnapshot(BitmapDataInput dataInput, byte type) {
        super(dataInput, type);
        this.extra = dataInput.readString();
    }

    @Override
    public void writeTo(BitmapDataOutput output) throws IOException {
        super.writeTo(output);
        output.writeString(this.extra);
    }

    /**
     * Returns null for an entry that fails isValid. Otherwise the name comes from the entry's
     * rawName, and the type and extra are copied from the entry.
     */
    protected static UrlSnapshot readFrom(ImageEntry art) {
        if (!art.isValid()) {
            return null;
        }
        return new UrlSnapshot(art.getName(), art.type, art.extra);
    }
}
