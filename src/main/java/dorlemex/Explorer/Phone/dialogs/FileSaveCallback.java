/*
 * Receives the file chosen for saving; returning true closes the dialog.
 */
package dorlemex.Explorer.Phone.dialogs;

import java.io.File;

public interface FileSaveCallback {
	boolean accept(File file);
}
