/*
 * Dialog click callback that clears the first-run flag, then asks the current explorer, if one
 * exists, to show its help overlay.
 */
package dorlemex.Explorer.Base;

import android.content.DialogInterface;

import dorlemex.callbacks.DialogClickListener;

class DialogDismissListener implements DialogClickListener {
	
	final ExplorerBaseActivity activity;
	DialogDismissListener(ExplorerBaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDialogClick(DialogInterface dialog){
		AppSettings.setFirstTime(false);
		ExplorerView view = activity.getCurrentExplorer();
		if(view != null)
			view.showHelpOverlay();
	}
	
}
