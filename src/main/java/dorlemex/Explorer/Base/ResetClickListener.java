/*
 * Click handler that first hides the style-apply box and then leaves style mode on the owning
 * activity.
 */
package dorlemex.Explorer.Base;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final ExplorerBaseActivity owner;
	ResetClickListener(ExplorerBaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.hideStyleApplyBox();
		owner.exitStyleMode();
	}
}
