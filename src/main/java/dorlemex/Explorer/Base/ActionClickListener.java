/*
 * Click handler that tells the ExplorerView it was built with to notify that its pages changed.
 */
package dorlemex.Explorer.Base;

import android.view.View;

class ActionClickListener implements android.view.View.OnClickListener {
	final ExplorerView explorer;

	ActionClickListener(ExplorerView explorer) {
		this.explorer = explorer;
	}

	@Override public void onClick(View v) {
		explorer.notifyPagesChanged();
	}
}
