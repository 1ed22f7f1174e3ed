package dorlemex.Explorer.Activities;

import dorlemex.Explorer.Base.BaseFileSelectActivity;
import dorlemex.Explorer.Base.ExplorerInfo;
import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Storage.ExplorerFactory;

public final class BCPCExplorerIOActivity extends BaseFileSelectActivity {
	@Override
	public void initIntentKeys() {
		setIntentKeys("BC PCExplorerIO Intent Action", "BC PCExplorerIO Intent Data");
	}

	@Override
	protected ExplorerView createExplorerView() {
		// Same factory call as the phone activity except for the ExplorerInfo name and index.
		return ExplorerFactory.getInstance().createExplorer(this, 10, new ExplorerInfo("PCExplorerIOSelect", 0), false);
	}
}
