package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.helpers.ClickUtils;

/**
 * When ClickUtils.isClickAllowed accepts the click, calls setGridRefreshing with the opposite of
 * the host's current selection mode; a rejected click does nothing.
 */
class ToggleClickListener implements View.OnClickListener {

    final ExplorerView host;

    ToggleClickListener(ExplorerView fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isClickAllowed(v)) {
            return;
        }
        this.host.setGridRefreshing(!this.host.isSelectionMode());
    }

}
