/*
 * Clickable text span that opens the owning WifiServerExplorer's about dialog when tapped.
 */
package dorlemex.Explorer.Server;

import android.text.style.ClickableSpan;
import android.view.View;

class ActionSpan extends ClickableSpan {

    final WifiServerExplorer owner; 

    ActionSpan(WifiServerExplorer wifiServerExplorer) {
        owner = wifiServerExplorer;
    }

    @Override
    public void onClick(View view) {
        owner.showAboutDialog();
    }
}
