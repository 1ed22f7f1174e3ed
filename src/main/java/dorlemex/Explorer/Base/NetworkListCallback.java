/*
 * Receives a title and an array of items and collects the I/O explorers of every page into one
 * list. If that list is empty it shows a long toast. Otherwise it passes the list, the title and
 * the items to the activity's network explorer picker.
 */
package dorlemex.Explorer.Base;

import java.util.ArrayList;

import dorlemex.callbacks.ArrayListener;
import dorlemex.helpers.UiHelper;

@SuppressWarnings("unchecked")
class NetworkListCallback implements ArrayListener {

    final ExplorerBaseActivity explorer;

    NetworkListCallback(final ExplorerBaseActivity explorer) {
        this.explorer = explorer;
    }

    @Override
    public void onArray(String title, String[] items) {
        // When pages is null the callback returns at once, without a toast.
        if (explorer.pages != null) {
            ArrayList explorers = new ArrayList();
            for (int i = 0; i < explorer.pages.size(); i++) {
                // Each page is cast to ExplorerList, so any other page type throws
                // ClassCastException here.
                ExplorerList page = (ExplorerList) explorer.pages.get(i);
                explorers.addAll(page.getIoExplorers());
            }
            if (explorers.size() == 0) {
                UiHelper.makeLongToast("No network explorer is connected");
                return;
            }
            explorer.showNetworkExplorerPicker(explorers, title, items);
        }
    }

}
