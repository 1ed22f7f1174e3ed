/*
 * Click listener that clears the explorer's grid selection when ClickUtils.canClick allows the
 * click.
 */
package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class ParentDirClickListener implements View.OnClickListener {
	ParentDirClickListener(ExplorerView exp) {
		this.explorer = exp;
	}
	final ExplorerView explorer;

	@Override
	public void onClick(View v) {
		if(ClickUtils.canClick(v)){ 
    		explorer.clearGridSelection();
    	}
	}
	
}
