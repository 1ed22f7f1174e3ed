/*
 * File-selection screen whose page is a PhoneExplorerBase built by createPage, and which can start
 * that page in a path taken from the launching intent.
 */
package dorlemex.Explorer.Activities;

import android.text.TextUtils;

import dorlemex.Explorer.Base.BaseFileSelectActivity;
import dorlemex.Explorer.Base.ExplorerInfo;
import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Phone.PhoneExplorerBase;
import dorlemex.Explorer.Storage.ExplorerUtils;

public final class BCPhoneExplorerIOActivity extends BaseFileSelectActivity {
	@Override
	public void initViews() {
		setLaunchInfo("BC PhoneExplorerIO Intent Action", "BC PhoneExplorerIO Intent Data");
	}

	@Override
	protected ExplorerView createExplorerView() {
		PhoneExplorerBase phoneExplorer = (PhoneExplorerBase) ExplorerUtils.getApp().createPage(this, 10, new ExplorerInfo("PhoneExplorerIOSelect", 1), false);

		// A missing or empty StartupPath extra leaves the page's own startupPath as it was. The
		// cast above requires createPage to return a PhoneExplorerBase.
		String startupPath = getIntent().getStringExtra("StartupPath");
		if(!TextUtils.isEmpty(startupPath))
			phoneExplorer.startupPath = startupPath;

		return phoneExplorer;
	}
}
