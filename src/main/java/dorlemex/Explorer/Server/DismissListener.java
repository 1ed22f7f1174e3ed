package dorlemex.Explorer.Server;

import android.content.DialogInterface;
import android.text.TextUtils;

import dorlemex.Listeners.DialogClickListener;
import dorlemex.Utils.WindowsPathUtils;

class DismissListener implements DialogClickListener {
    final UploadTask owner;

    DismissListener(UploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogClick(DialogInterface dialog) {
        if (!WindowsPathUtils.windowsPathEquals(this.owner.host.currentPath, this.owner.remoteDir) || TextUtils.isEmpty(this.owner.focusName)) {
            return;
        }
        this.owner.host.reloadWithFocus(this.owner.focusName, false);
    }
}
