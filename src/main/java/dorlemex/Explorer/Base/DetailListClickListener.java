/*
 * Click listener that switches the held explorer to the DetailList2 view mode.
 */
package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.IO.ViewMode;

class DetailListClickListener implements View.OnClickListener {
	DetailListClickListener(ExplorerView listener) {
		this.explorer = listener;
	}
	final  ExplorerView explorer;

	@Override
	public void onClick(View v) {
		explorer.setViewType(ViewMode.DetailList2);
	}
	
}
