/*
 * Grid item click handler that forwards taps on real items to the explorer.
 */
package dorlemex.Explorer.Base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ItemClickListener implements OnItemClickListener {

	final ExplorerView explorer;
	
	ItemClickListener(ExplorerView explorer) {
		this.explorer = explorer;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) 
	{			
		// Header rows and taps made in selection mode are ignored; only other positions reach
		// onItemClick, with the item at that position.
		if(explorer.gridView.isHeaderPosition(pos)) return;				
		if(explorer.isSelectionMode()) return;
		
		explorer.onItemClick(explorer.getItemAt(pos));				
	}	
}
