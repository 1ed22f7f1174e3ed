/*
 * Refresh button handler that calls reloadWithState with both flags set to true, but only when
 * ClickUtils allows the click for this view.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class RefreshClickListener implements View.OnClickListener {
    final WifiServerExplorer owner;

    RefreshClickListener(WifiServerExplorer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isClickAllowed(v)) {
            this.owner.reloadWithState(true, true);
        }
    }
}
