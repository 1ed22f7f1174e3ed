/*
 * Receives the chosen files; returning true closes the picker dialog.
 */
package dorlemex.Explorer.Phone.dialogs;

import dorlemex.IO.FolderItem;

public interface FileSelectCallback {
	boolean accept(FolderItem fileSet);
}
