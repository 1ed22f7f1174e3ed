/*
 * Click handler that only hides the explorer's help overlay.
 */
package dorlemex.Explorer.Base;

import android.view.View;
import android.view.View.OnClickListener;

class HomeClick implements OnClickListener {

	final ExplorerView explorer;
	
	HomeClick(ExplorerView explorer) {
		this.explorer = explorer;
	}
	
	@Override
	public void onClick(View v) {

		explorer.hideHelpOverlay();
	}
}
