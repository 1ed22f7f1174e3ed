/*
 * IconAdapter for WifiServerExplorer's command list. It forwards the list view, items and size
 * settings to IconAdapter and supplies each row's texts from CommandItem's cached styled strings.
 */
package dorlemex.Explorer.Server;

import android.widget.ListView;

import java.util.ArrayList;

import dorlemex.adapters.IconAdapter;

class CommandAdapter extends IconAdapter {
    final WifiServerExplorer owner;

    CommandAdapter(WifiServerExplorer owner, ListView listView, ArrayList items, int wifiExplorerBigIconSize, int wifiExplorerTextSize, int wifiExplorerBigIconTextSize) {
        super(listView, items, wifiExplorerBigIconSize, wifiExplorerTextSize, wifiExplorerBigIconTextSize);
        this.owner = owner;
    }

    @Override
    protected CharSequence getIconText(Object item) {
        // Every item must be a CommandItem; any other type fails the cast.
        return ((CommandItem) item).getCommandText();
    }

    @Override
    protected CharSequence getItemText(Object item) {
        return ((CommandItem) item).getNameText();
    }
}
