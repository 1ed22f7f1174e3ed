/*
 * Click handler for an error dialog that adds ErrorAction.Ignore to the owner's action queue and
 * closes the dialog.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.dialog.BaseDialog;
import dorlemex.IO.ErrorAction;
import dorlemex.helpers.ClickUtils;

class IgnoreClickListener implements View.OnClickListener {
    final WifiServerExplorer owner;
    private final BaseDialog dialog;

    IgnoreClickListener(WifiServerExplorer owner, BaseDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isClickAllowed()) {
            // If ClickUtils rejects the click, nothing is queued and the dialog stays open.
            this.owner.actionQueue.add(ErrorAction.Ignore);
            this.dialog.dismiss();
        }
    }
}
