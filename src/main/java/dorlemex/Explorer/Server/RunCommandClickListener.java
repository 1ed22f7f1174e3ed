/*
 * Run button listener for a command list. After the debounce check, it takes the checked row of
 * the ListView and runs that row's CommandItem with the stored context and a CommandRunAdapter
 * wrapping this listener.
 */
package dorlemex.Explorer.Server;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import dorlemex.helpers.ClickUtils;
import dorlemex.helpers.UiHelper;

class RunCommandClickListener implements View.OnClickListener {

    final WifiServerExplorer owner; 
    private final ListView list;
    private final Context context;

    RunCommandClickListener(WifiServerExplorer wifiServerExplorer, ListView listView, Context context) {

        owner = wifiServerExplorer;
        list = listView;
        this.context = context;

    }

    @Override
    public void onClick(View v) {

        if (ClickUtils.canClick(v)) {

            // getCheckedItemPosition returns -1 when no row is checked; that case and a null item
            // both end at the "Please select a command" toast.
            int position = list.getCheckedItemPosition();
            CommandItem item = null;
            boolean didExecute = false;
            if (position != -1) {

                item = (CommandItem) list.getItemAtPosition(position);
                if (item != null) {
                    didExecute = true;
                    item.execute(context, new CommandRunAdapter(this));
                }
            }

            if (!didExecute) {
                UiHelper.makeLongToast("Please select a command");
            }
        }
    }
}
