package dorlemex.Explorer.Base;

import android.content.Intent;

import dorlemex.Explorer.style.StyleManager;
import dorlemex.callbacks.CountListener;

class MenuActionListener implements CountListener {
	final ReloadTask owner;
	MenuActionListener(ReloadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onCount(int position) {
		// Position 1 starts the app if permitted, 2 opens the app data screen and 3 opens the
		// style editor. Other positions do nothing.
		if(position == 1) {
			owner.explorer.startIfPermitted();
		}
		else if(position == 3) {
			StyleManager.open(owner.explorer);
		} else if(position == 2) {
			owner.explorer.startActivity(new Intent(owner.explorer, 
					ExplorerManageAppDataActivity.class));
		}
	}
}
