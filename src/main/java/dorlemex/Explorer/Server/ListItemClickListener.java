/*
 * Item click listener that marks the tapped row as checked in its ListView, so the selection can
 * later be read back with getCheckedItemPosition.
 */
package dorlemex.Explorer.Server;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final WifiServerExplorer owner; 
    private final ListView list;

    ListItemClickListener(WifiServerExplorer wifiServerExplorer, ListView l) {
        owner = wifiServerExplorer;
        list = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        list.setItemChecked(position, true);
    }
}
