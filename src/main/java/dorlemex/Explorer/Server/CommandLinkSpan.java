/*
 * Clickable text span that connects WifiServerExplorer to the stored server entry and then closes
 * the connection dialog if it is showing.
 */
package dorlemex.Explorer.Server;

import android.text.style.ClickableSpan;
import android.view.View;

import dorlemex.helpers.ClickUtils;

class CommandLinkSpan extends ClickableSpan {
    final WifiServerExplorer owner;
    private final ServerEntry item;

    CommandLinkSpan(WifiServerExplorer owner, ServerEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View widget) {
        // Clicks rejected by ClickUtils do nothing.
        if (ClickUtils.isClickAllowed(widget)) {
            this.owner.connectToServer(this.item, true);
            // The dialog may be null or already hidden, so both cases are checked before
            // dismissing.
            if (this.owner.connectionDialog != null && this.owner.connectionDialog.isShowing()) {
                this.owner.connectionDialog.dismiss();
            }
        }
    }
}
