/*
 * On a click that ClickUtils.isClickAllowed accepts for that view, opens the host view's
 * right-hand more menu; a click it rejects does nothing.
 */
package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class ButtonClickListener implements View.OnClickListener {

    final ExplorerView host;

    ButtonClickListener(ExplorerView fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isClickAllowed(v)) {
            return;
        }
        this.host.showMoreMenuRight();
    }

}
