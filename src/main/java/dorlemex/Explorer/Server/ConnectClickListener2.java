package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class ConnectClickListener2 implements View.OnClickListener {

    final WifiServerExplorer owner; 

    ConnectClickListener2(WifiServerExplorer wifiServerExplorer) {
        owner = wifiServerExplorer;
    }

    @Override
    public void onClick(View v) {
        // Debounced; switchToExplorer is set, so Back returns to the folder, before the owner switches to ConnectServer mode.
        if (ClickUtils.canClick(v))
        {
            owner.switchToExplorer = true;
            owner.setMode(ConnectionType.ConnectServer);
        }
    }
}
