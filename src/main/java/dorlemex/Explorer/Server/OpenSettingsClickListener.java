/*
 * Click handler that reopens WifiServerExplorer's first-time setup with the owner's context,
 * passing true as the second argument.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {
    final WifiServerExplorer owner;

    OpenSettingsClickListener(WifiServerExplorer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WifiServerExplorer.showFirstTimeSetup(this.owner.getContext(), true);
    }
}
