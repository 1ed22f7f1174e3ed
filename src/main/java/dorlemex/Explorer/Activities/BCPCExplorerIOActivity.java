/*
 * File-selection screen that sets its launch keys in initViews and gets its explorer page from the
 * app's createPage, using a PCExplorerIOSelect ExplorerInfo.
 */
package dorlemex.Explorer.Activities;

import dorlemex.Explorer.Base.BaseFileSelectActivity;
import dorlemex.Explorer.Base.ExplorerInfo;
import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Storage.ExplorerUtils;

public final class BCPCExplorerIOActivity extends BaseFileSelectActivity {
	@Override
	public void initViews() {
		setLaunchInfo("BC PCExplorerIO Intent Action", "BC PCExplorerIO Intent Data");
	}

	@Override
	protected ExplorerView createExplorerView() {
		return ExplorerUtils.getApp().createPage(this, 10, new ExplorerInfo("PCExplorerIOSelect", 0), false);
	}
}
