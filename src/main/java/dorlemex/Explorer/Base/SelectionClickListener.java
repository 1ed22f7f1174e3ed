/*
 * Click handler driven by the activity's selectType: 1 refreshes the explorer view, 3 returns the
 * selection, and any other value does nothing.
 */
package dorlemex.Explorer.Base;

import android.view.View;

class SelectionClickListener implements android.view.View.OnClickListener {
	final BaseFileSelectActivity activity;

	SelectionClickListener(BaseFileSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.selectType == 1) {
			activity.explorerView.onRefreshNeeded();
		} else if(activity.selectType == 3)
			activity.returnSelection();
	}
}
