/*
 * Long-press handler for the command list. It copies the pressed item's command to the clipboard,
 * shows a toast and marks that row as checked.
 */
package dorlemex.Explorer.Server;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import dorlemex.compat.CompatFacade;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;

class CommandLongClickListener implements AdapterView.OnItemLongClickListener {
    final WifiServerExplorer owner;
    private final ArrayList items;
    private final ListView listView;

    CommandLongClickListener(WifiServerExplorer owner, ArrayList items, ListView listView) {
        this.owner = owner;
        this.items = items;
        this.listView = listView;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        try {
            CommandItem item = (CommandItem) this.items.get(position);
            // An item with a null or empty command copies nothing but is still checked.
            if (!TextUtils.isEmpty(item.command)) {
                CompatFacade.createClipboard(this.owner.getContext()).setText(item.command);
                UiHelper.makeLongToast("Command copied");
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            this.listView.setItemChecked(position, true);
            return true;
        } catch (Exception e) {
            UiHelper.logException(e);
            CrashReporter.reportThrowable(e);
            return false;
        }
    }
}
