/*
 * Long-press handler for the server grid. It puts the fragment into focus state and disables pager
 * swiping when a pager exists. It then returns whatever the grid's own long-press handling
 * returns.
 */
package dorlemex.Explorer.Server;

import android.view.View;
import android.widget.AdapterView;

import dorlemex.helpers.Logger;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final WifiServerExplorer fragment;

	ItemLongClickListener(WifiServerExplorer fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id)
	{
		Logger.logVerbose("onItemLongClick");
		fragment.setFocusState(true);
		if (fragment.viewPager != null)
			fragment.viewPager.setPagingEnabled(false);
		return fragment.serverGrid.onItemLongPressed(index);

	}

}
