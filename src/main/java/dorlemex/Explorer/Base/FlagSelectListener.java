/*
 * Confirm handler for a sort dialog: it takes the id of the VersionItem selected in the spinner,
 * adds bit 1 if the toggle is checked or bit 2 if not, passes the result to setSortMode and closes
 * the dialog.
 */
package dorlemex.Explorer.Base;

import android.view.View;
import android.widget.Spinner;
import android.widget.ToggleButton;

import dorlemex.appdata.VersionItem;
import dorlemex.dialog.BaseDialog;

class FlagSelectListener implements View.OnClickListener {
	final ExplorerDialogs owner;
	private final Spinner spinner;
	private final ToggleButton toggle;
	private final BaseDialog dialog;
	
	FlagSelectListener(ExplorerDialogs owner, Spinner spinner, 
			ToggleButton toggle, BaseDialog dialog) {
		this.owner = owner;
		this.spinner = spinner;
		this.toggle = toggle;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		VersionItem item = (VersionItem)spinner.getSelectedItem();
		// If nothing is selected, nothing happens and the dialog stays open.
		if(item != null) {
			int flag = item.id;
			if(toggle.isChecked()) {
				// For example id 4 gives 5 when checked and 6 when unchecked.
				flag |= 1;
			}
			else {
				flag |= 2;
			}
			
			owner.explorer.setSortMode(flag);				
			dialog.dismiss();
		}
		
	}
}
