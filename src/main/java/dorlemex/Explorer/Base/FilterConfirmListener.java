package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.dialog.MessageDialog;

/**
 * Applies the extensions typed in the filter dialog to the explorer and reloads it; an empty
 * input clears the filter.
 */
class FilterConfirmListener implements View.OnClickListener {
	final ExplorerView owner;
	private final MessageDialog dialog;

	FilterConfirmListener(ExplorerView owner, MessageDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.setExtensionFilters(dialog.getInputText().trim());
		owner.reloadCurrent();
		dialog.dismiss();
	}
}
