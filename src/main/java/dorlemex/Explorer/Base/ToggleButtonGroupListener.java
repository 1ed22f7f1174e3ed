/*
 * Keeps two toggle buttons mutually exclusive. Clicking the first checks it and unchecks the
 * second, and any other click does the reverse.
 */
package dorlemex.Explorer.Base;

import android.view.View;
import android.widget.ToggleButton;

class ToggleButtonGroupListener implements View.OnClickListener{
		final ExplorerDialogs owner;
		private final ToggleButton firstButton;
		private final ToggleButton secondButton;
		ToggleButtonGroupListener(final ExplorerDialogs owner,ToggleButton firstButton,ToggleButton secondButton){
		this.owner=owner;
		this.firstButton=firstButton;
		this.secondButton=secondButton;
		}
		@Override
		public void onClick(View v) {
			if(v==firstButton){
				firstButton.setChecked(true);
				secondButton.setChecked(false);
			}else {
				firstButton.setChecked(false);
				secondButton.setChecked(true);
			}
			
		}
		
	}
