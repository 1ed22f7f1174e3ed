package dorlemex.Explorer.Base;

import android.content.Intent;

import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.callbacks.CountListener;

class MenuActionListener implements CountListener {
	final ReloadTask owner;
	MenuActionListener(ReloadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onCount(int position) {
		// Position 1 starts the app if permitted, 2 opens the app data screen and 3 checks for an
		// update (the crash dialog's buttons). Other positions do nothing.
		if(position == 1) {
			owner.explorer.startIfPermitted();
		}
		else if(position == 3) {
			ExplorerUtils.checkForUpdate(owner.explorer);
		} else if(position == 2) {
			owner.explorer.startActivity(new Intent(owner.explorer, 
					ExplorerManageAppDataActivity.class));
		}
	}
}
