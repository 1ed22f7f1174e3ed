/*
 * Click handler that refreshes the owning ExplorerView's grid, but only when ClickUtils.canClick
 * allows the click on that view.
 */
package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class ConfirmClickListener implements View.OnClickListener {
	final ExplorerView owner;
	ConfirmClickListener(ExplorerView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if(ClickUtils.canClick(view)) {
			owner.refreshGrid();
		}
	}
}
