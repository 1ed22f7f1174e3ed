/*
 * OK handler for a dialog with two spinners of VersionItem entries. It creates an explorer from
 * the first spinner's id, with a flag that is true only when the second spinner's id is 1, and
 * then dismisses the dialog. If either spinner has no selection, nothing happens and the dialog
 * stays open.
 */
package dorlemex.Explorer.Base;

import android.view.View;
import android.widget.Spinner;

import dorlemex.appdata.VersionItem;
import dorlemex.dialog.BaseDialog;

class SpinnerOkListener implements View.OnClickListener {
	SpinnerOkListener(ExplorerDialogs create, Spinner txtWaddress, Spinner spinnerPortLimit, BaseDialog dialog) {
		this.dialogOwner =create;
		this.firstSpinner = txtWaddress;
		this.secondSpinner = spinnerPortLimit;
		this.dialog = dialog;
	}
	final ExplorerDialogs dialogOwner;
	private final Spinner firstSpinner;
	private final Spinner secondSpinner;
	private final BaseDialog dialog;

	@Override
	public void onClick(View v) {
		VersionItem explorer = (VersionItem)firstSpinner.getSelectedItem();
		VersionItem explorerPortLimit = (VersionItem)secondSpinner.getSelectedItem();
		if(explorer != null && explorerPortLimit != null){
			dialogOwner.explorer.createExplorer(explorer.id, explorerPortLimit.id == 1);
			dialog.dismiss();
		}
	}
	
	
}
