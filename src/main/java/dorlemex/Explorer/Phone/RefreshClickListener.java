/*
 * Reloads the explorer with reloadWithState(true, true) on a click, ignoring clicks that
 * ClickUtils does not allow.
 */
package dorlemex.Explorer.Phone;

import android.view.View;

import dorlemex.helpers.ClickUtils;

 class RefreshClickListener implements View.OnClickListener {
    final PhoneExplorerBase explorer;

    RefreshClickListener(PhoneExplorerBase exp) {
        explorer = exp;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isClickAllowed(v))
            explorer.reloadWithState(true, true);
    }
}
