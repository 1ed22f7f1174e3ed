package dorlemex.Explorer.Base;

import android.os.Bundle;

import java.io.File;

import dorlemex.appdata.ManageAppDataActivity;
import dorlemex.appdata.Preferences;
import dorlemex.helpers.CrashReporter;

public class ExplorerManageAppDataActivity extends ManageAppDataActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected boolean handleMenuKey(boolean freshStart) {
		return false;
	}

	@Override
	protected boolean handleBackKey(boolean freshStart) {
		return false;
	}

	@Override
	protected void onClear() {
		// commit() writes synchronously, so all stored preferences are gone before onClear
		// returns. Cache and files report false. The other preferences files (each page's own)
		// are emptied in memory too, or their pages would write them back.
		Preferences.preferences.edit().clear().commit();
		for (String name : new File(getCacheDir().getParent(), "shared_prefs").list())
			getSharedPreferences(name.replace(".xml", ""), MODE_PRIVATE).edit().clear().commit();
	}

	@Override
	public void initViews() {
		CrashReporter.recordIntentAction(this);
	}

	@Override
	public int getContentLayout() {
		return 0;
	}

}
