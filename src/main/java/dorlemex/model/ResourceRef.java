/*
 * Base for references that hold a name and a type byte. Each stored record begins with the type
 * byte, so readFrom can choose the subclass that reads the rest. fromEntry converts cache entries
 * by their type.
 */
package dorlemex.model;

import java.io.IOException;

import dorlemex.IO.BitmapDataInput;
import dorlemex.IO.BitmapDataOutput;

public abstract class ResourceRef {
    public final String name;
    public final byte type;

    public ResourceRef(String name, byte type) {
        this.type = type;
        this.name = name;
    }

    /**
     * Reads only the name, so the type byte must already have been consumed, as readFrom does.
     */
    public ResourceRef(BitmapDataInput dataInput, byte type) {
        this.type = type;
        this.name = dataInput.readString();
    }

    public void writeTo(BitmapDataOutput output) throws IOException {
        output.writeByte(this.type);
        output.writeString(this.name);
    }

    // Type 1 is a file reference, type 2 a URL snapshot; anything else yields null.
    public static ResourceRef readFrom(BitmapDataInput dataInput) throws IOException {
        // Any type other than 1 or 2 returns null, with only the type byte consumed from the
        // stream.
        byte type = dataInput.readByte();
        if (type == 1) {
            return new FileRef(dataInput, type);
        }
        if (type == 2) {
            return new UrlSnapshot(dataInput, type);
        }
        return null;
    }

    /**
     * The casts require type 1 entries to be FileEntry and type 2 entries to be ImageEntry.
     * Invalid entries of either type give null through the subclass factories.
     */
    public static ResourceRef fromEntry(CacheEntry art) {
        if (art.type == 1) {
            return FileRef.fromFileEntry((FileEntry) art);
        }
        if (art.type == 2) {
            return UrlSnapshot.readFrom((ImageEntry) art);
        }
        return null;
    }
}
