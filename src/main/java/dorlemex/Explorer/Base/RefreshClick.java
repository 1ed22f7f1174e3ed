package dorlemex.Explorer.Base;

import android.view.View;
import android.view.View.OnClickListener;

import dorlemex.Explorer.Common.ExplorerApp;

class RefreshClick implements OnClickListener {

	final ExplorerBaseActivity explorer;
	
	RefreshClick(ExplorerBaseActivity explorer) {
		this.explorer = explorer;
	}
	
	@Override
	public void onClick(View v) {

		// The style apply box is hidden before the app-wide refresh runs.
		explorer.hideStyleApplyBox();
		ExplorerApp.instance.refresh();
	}	
}
