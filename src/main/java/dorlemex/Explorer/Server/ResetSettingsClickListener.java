/*
 * Removes the saved last-path preference of every named server in the given array, then confirms
 * with a toast.
 */
package dorlemex.Explorer.Server;

import android.content.SharedPreferences;
import android.view.View;

import dorlemex.helpers.UiHelper;

class ResetSettingsClickListener implements View.OnClickListener {
	final WifiServerExplorer owner;
	private final ServerEntry[] settingItems;

	ResetSettingsClickListener(WifiServerExplorer wifiServerExplorer,
			ServerEntry[] settingItems) {
		owner = wifiServerExplorer;
		this.settingItems = settingItems;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor edit = owner.preferences.edit();
		for (ServerEntry se : settingItems) {
			// Entries without a name are skipped, because no key can be built for them.
			if (se.hasName()) {
				edit.remove(WifiServerExplorer.lastPathKey(se.name));
			}
		}

		// commit writes the change synchronously on this thread before the toast appears.
		edit.commit();

		UiHelper.makeLongToast("Settings reset");
	}
}
