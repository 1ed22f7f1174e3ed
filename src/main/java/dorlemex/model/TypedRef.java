/*
 * Stores a name with an index into a ResourceRef array and a type byte. The type is written only
 * when the index is -1; otherwise it is recovered from the referenced entry on read.
 */
package dorlemex.model;

import java.io.IOException;

import dorlemex.IO.BitmapDataInput;
import dorlemex.IO.BitmapDataOutput;

public final class TypedRef {
    public final int index;
    public final String name;
    public final byte type;

    public TypedRef(String name, int index, byte type) {
        this.name = name;
        this.index = index;
        this.type = type;
    }

    public TypedRef(String name, byte type) {
        this(name, -1, type);
    }

    // An index of -1 means the type is stored inline instead of taken from refs.
    public TypedRef(BitmapDataInput dataInput, ResourceRef[] refs) throws IOException {
        this.name = dataInput.readString();
        this.index = dataInput.readInt();
        if (this.index == -1) {
            this.type = dataInput.readByte();
            return;
        }
        // refs must hold a non-null entry at the stored index, since ResourceRef.readFrom can
        // yield null. For example, index 3 copies refs[3].type.
        this.type = refs[this.index].type;
    }

    public void writeTo(BitmapDataOutput output) throws IOException {
        output.writeString(this.name);
        output.writeInt(this.index);
        // Mirrors the reading constructor. An indexed entry's type is not written, so the writer
        // and reader must use the refs array in the same order.
        if (this.index == -1) {
            output.writeByte(this.type);
        }
    }
}
