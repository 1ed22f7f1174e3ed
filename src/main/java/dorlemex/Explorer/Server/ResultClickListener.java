/*
 * Click handler for a path shown in a properties dialog. It closes the dialog, then either browses
 * to the path's parent folder with the item focused or opens the path directly.
 */
package dorlemex.Explorer.Server;

import android.text.TextUtils;
import android.view.View;

import dorlemex.IO.PropertiesDialog;
import dorlemex.helpers.WindowsPathUtils;

class ResultClickListener implements View.OnClickListener {
    final WifiServerExplorer owner;
    private final String path;
    private final PropertiesDialog dialog;
    private final byte mode;

    ResultClickListener(WifiServerExplorer owner, String path, PropertiesDialog dialog, byte mode) {
        this.owner = owner;
        this.path = path;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // An empty or null path does nothing and leaves the dialog open.
        if (!TextUtils.isEmpty(this.path)) {
            this.dialog.dismiss();
            // Mode 0 splits the path with WindowsPathUtils into parent directory and file name,
            // then browses the parent with that name focused. Any other mode passes the whole path
            // to onPathOpened.
            if (this.mode == (byte) 0) {
                this.owner.browse(WindowsPathUtils.windowsParentDirectory(this.path), WindowsPathUtils.windowsFileName(this.path), 0, false);
            } else {
                this.owner.onPathOpened(this.path, 0, null);
            }
        }
    }
}
