/*
 * Button listener with a 2000 ms debounce that asks the owner to connect without a specific
 * server. After a successful attempt it records the search once in AppSettings and removes the
 * button's highlight.
 */
package dorlemex.Explorer.Server;

import android.view.View;
import android.widget.Button;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.helpers.ClickUtils;
import dorlemex.helpers.UiHelper;

class ClickGuardListener implements View.OnClickListener {

    final WifiServerExplorer owner; 
    private final Button button;

    ClickGuardListener(WifiServerExplorer wifiServerExplorer, Button b) {
        owner = wifiServerExplorer;
        button = b;
    }


    @Override
    public void onClick(View v) {
        // Short-circuit order matters: connectIfAllowed runs after every passing debounce, and the
        // settings flag is read only after it returns true.
        if (ClickUtils.canClick(v, 2000) && owner.connectIfAllowed((ServerEntry) null) && !AppSettings.hasUserSearchedForComputer()) {
            AppSettings.setUserSearchedForComputer(true);
            UiHelper.removeHighlight(button);
        }
    }

}
