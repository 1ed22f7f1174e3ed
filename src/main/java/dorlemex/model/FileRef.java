package dorlemex.model;

import dorlemex.IO.BitmapDataInput;

public final class FileRef extends ResourceRef {
    public FileRef(String diskPlayDir, byte type) {
        super(diskPlayDir, type);
    }

    public FileRef(BitmapDataInput dataInput, byte type) {
        super(dataInput, type);
    }

    /**
     * Uses the entry's name, the parent folder path, as name. Returns null when the entry fails isValid.
     */
    public static FileRef fromFileEntry(FileEntry art) {
        if (!art.isValid()) {
            return null;
        }
        return new FileRef(art.getName(), art.type);
    }
}
