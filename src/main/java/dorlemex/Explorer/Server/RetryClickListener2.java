/*
 * Retry button of an error dialog. If the no-argument ClickUtils.canClick check passes, it queues
 * ErrorAction.Retry on the owner's actionQueue and dismisses the dialog.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.IO.ErrorAction;
import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.ClickUtils;

class RetryClickListener2 implements View.OnClickListener {

    final WifiServerExplorer owner;
    private final BaseDialog dialog;

    RetryClickListener2(WifiServerExplorer wifiServerExplorer, BaseDialog alertDialog) {
        owner = wifiServerExplorer;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.canClick()) {
            owner.actionQueue.add(ErrorAction.Retry);
            dialog.dismiss();
        }
    }
}
