/*
 * Click listener that opens the explorer's left more-menu when ClickUtils.canClick allows the
 * click.
 */
package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class RefreshClickListener implements View.OnClickListener {
	RefreshClickListener(ExplorerView explorerView) {
		this.explorer = explorerView;
	}

	final ExplorerView explorer;

	@Override
	public void onClick(View v) {
		if (ClickUtils.canClick(v)) explorer.showMoreMenuLeft();
	}
	
	
}
