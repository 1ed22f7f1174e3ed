/*
 * Calls goUpFailed on the owning WifiServerExplorer, but only when the debounce check in
 * ClickUtils.canClick passes.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class ActionClickListener3 implements View.OnClickListener {

    final WifiServerExplorer owner; 

    ActionClickListener3(WifiServerExplorer wifiServerExplorer) {
        owner = wifiServerExplorer;
    }

    @Override
    public void onClick(View v)
    {
        if (ClickUtils.canClick(v)) {
	    owner.goUpFailed();
        }
    }
}
