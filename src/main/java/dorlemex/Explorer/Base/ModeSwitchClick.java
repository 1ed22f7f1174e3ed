/*
 * Click handler that sends option 2 to the explorer's onOptionSelected, but only when
 * ClickUtils.canClick allows this click on the view.
 */
package dorlemex.Explorer.Base;

import android.view.View;
import android.view.View.OnClickListener;

import dorlemex.helpers.ClickUtils;

class ModeSwitchClick implements OnClickListener {

	final ExplorerView explorer;
	
	ModeSwitchClick(ExplorerView explorer) {
		this.explorer = explorer;
	}
	
	@Override
	public void onClick(View v) {

		if(!ClickUtils.canClick(v)) return;
		explorer.onOptionSelected(2);
		
	}
}
