/*
 * Connects to the server whose grid cell was tapped. Taps are ignored on header rows, during
 * multi-select, before the grid is ready, or when isSafeClick(250) rejects them.
 */
package dorlemex.Explorer.Server;

import android.view.View;
import android.widget.AdapterView;

import dorlemex.helpers.ClickUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final WifiServerExplorer owner;

	GridItemClickListener(WifiServerExplorer wifiServerExplorer) {
		owner = wifiServerExplorer;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Logger.logInfo("onItemClick");
		if (ClickUtils.isSafeClick(250) && !owner.serverGrid.isHeaderPosition(arg2)
				&& !owner.isMultiSelect() && owner.serverGrid.isReady()) {
			ServerEntry your = (ServerEntry) owner.serverGrid.getItem(arg2);
            // A null item at a non-header position is handled as an error: the user sees a toast
            // and the crash reporter receives a message.
            if (your != null) {
                // click on an existing server
                owner.connectToServer(your, true);
            }
            else {
                UiHelper.makeLongToast("Something went wrong");
                CrashReporter.reportError("Something wrong with server grid");
            }
		}
	}
}
