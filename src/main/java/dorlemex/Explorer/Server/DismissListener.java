/*
 * Dialog callback for UploadTask that browses the explorer's current folder again with focus on
 * the uploaded item's name.
 */
package dorlemex.Explorer.Server;

import android.content.DialogInterface;
import android.text.TextUtils;

import dorlemex.callbacks.DialogClickListener;
import dorlemex.helpers.WindowsPathUtils;

class DismissListener implements DialogClickListener {
    final UploadTask owner;

    DismissListener(UploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogClick(DialogInterface dialog) {
        // This runs only when the explorer still shows the upload's target folder (compared as
        // Windows paths) and a focus name is set. Otherwise the view is left as it is.
        if (!WindowsPathUtils.windowsPathEquals(this.owner.explorer.currentPath, this.owner.remoteDir) || TextUtils.isEmpty(this.owner.focusName)) {
            return;
        }
        this.owner.explorer.browse(this.owner.explorer.currentPath, this.owner.focusName, 0, false);
    }
}
