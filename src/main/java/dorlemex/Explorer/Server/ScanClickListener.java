/*
 * Button handler that opens WifiServerExplorer's add-computer dialog, unless ClickUtils rejects
 * the click for this view.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class ScanClickListener implements View.OnClickListener {
    final WifiServerExplorer owner;

    ScanClickListener(WifiServerExplorer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isClickAllowed(v)) {
            this.owner.showAddComputerDialog();
        }
    }
}
