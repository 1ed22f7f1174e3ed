/*
 * Copies each checked change of a compound button onto the holder's toggle, so the two stay in
 * step.
 */
package dorlemex.IO;

import android.widget.CompoundButton;

class ToggleListener implements CompoundButton.OnCheckedChangeListener {
	final BooleanItemViewHolder host;
	private final SwitchItem holder;
	
	ToggleListener(BooleanItemViewHolder host, SwitchItem holder) {
		this.host = host;
		this.holder = holder;
	}
	
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	holder.toggle.setChecked(isChecked);
    }
}
