/*
 * Holds six per-folder permission flags read from a data stream and formats them as a readable
 * list.
 */
package dorlemex.Explorer.Server;

import java.io.IOException;

import dorlemex.IO.BitmapDataInput;

public final class FolderPermissions {
	public boolean delete;
	public boolean rename;
	public boolean download;
	public boolean upload;
	public boolean openOnPc;
	public boolean createFolder;

	/**
	 * @param data Input stream to read folder permissions information from
	 */
	public FolderPermissions(BitmapDataInput data) throws IOException {
		// The six booleans are read in this exact order (delete, rename, download, upload, open on
		// PC, create folder), so the stream must supply them in that order.
		delete = data.readBoolean();
		rename = data.readBoolean();
		download = data.readBoolean();
		upload = data.readBoolean();
		openOnPc = data.readBoolean();
		createFolder = data.readBoolean();
	}

	@Override
	public String toString() {
		// The display order differs from the read order: create folder is listed third, and a
		// false flag shows as "N/A".
		return "Delete : "
				+ allowedOrNa(delete)
				+ "\n"
				+ "Rename : "
				+ allowedOrNa(rename)
				+ "\n"
				+ "Create New Folder : "
				+ allowedOrNa(createFolder)
				+ "\n"
				+ "Download : "
				+ allowedOrNa(download)
				+ "\n"
				+ "Upload : "
				+ allowedOrNa(upload)
				+ "\n"
				+ "Open On PC : "
				+ allowedOrNa(openOnPc);
	}

	public static String allowedOrNa(boolean state) {
		return state ? "Allowed" : "N/A";
	}
}
