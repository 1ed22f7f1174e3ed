/*
 * Shows or hides a label according to a checkbox: checking the box hides the label with GONE, so
 * it takes no layout space, and unchecking shows it again.
 */
package dorlemex.Explorer.Base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

class CheckBoxVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	private final TextView label;
	private final CheckBox checkBox;
	final ExplorerDialogs owner;

	CheckBoxVisibilityListener(ExplorerDialogs owner, CheckBox checkBox, TextView label) {
		this.owner = owner;
		this.checkBox = checkBox;
		this.label = label;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The state is read from the checkBox given at construction, not from the isChecked
		// argument.
		if (checkBox.isChecked()) {
			label.setVisibility(View.GONE);
		} else {
			label.setVisibility(View.VISIBLE);
		}
	}
}
