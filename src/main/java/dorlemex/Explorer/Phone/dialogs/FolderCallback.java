/*
 * Receives the chosen folder; returning true closes the picker.
 */
package dorlemex.Explorer.Phone.dialogs;

import java.io.File;

public interface FolderCallback {
    boolean accept(File folder);
}
