package dorlemex.Explorer.Base;

import android.view.View;
import android.view.View.OnClickListener;

import dorlemex.Explorer.Storage.ExplorerUtils;

class RefreshClick implements OnClickListener {

	final ExplorerBaseActivity explorer;
	
	RefreshClick(ExplorerBaseActivity explorer) {
		this.explorer = explorer;
	}
	
	@Override
	public void onClick(View v) {

		// The style apply box is hidden, then the applied style is saved and the images it
		// replaced are deleted.
		explorer.hideStyleApplyBox();
		ExplorerUtils.styleInfo.saveAndSwapImages();
	}	
}
