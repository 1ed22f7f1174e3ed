/*
 * Handles a click in a properties dialog by acting on the first of its items: it reads that item's
 * path and state, closes the dialog, and either opens the containing folder with the entry
 * selected or opens the path itself.
 */
package dorlemex.Explorer.Phone;

import android.text.TextUtils;
import android.view.View;

import dorlemex.IO.FileItem3;
import dorlemex.IO.PropertiesDialog;
import dorlemex.helpers.StorageUtils;

 class OpenItemClickListener implements View.OnClickListener {
     private final FileItem3[] items;
     private final PropertiesDialog dialog;
    final PhoneExplorerBase explorer;
    OpenItemClickListener(PhoneExplorerBase exp, FileItem3[] fileItem2s, PropertiesDialog propertiesDialog) {
        explorer = exp;
         items = fileItem2s;
         dialog = propertiesDialog;
    }

    @Override
    public void onClick(View v) {
        // Only items[0] is read, so the array must hold at least one item.
        final String path = items[0].getDescription();
        byte action = items[0].getState();
        // An empty path returns before dismissing, so the dialog stays open.
        if (TextUtils.isEmpty(path))
            return;
        dialog.dismiss();

        // State 0 opens the folder holding the path and selects the entry named by its last
        // segment. Any other state hands it to onPathOpened.
        if (action == 0) {
            final String newPath = StorageUtils.parentDirectory(path);
               final String selectName = StorageUtils.fileName(path);
               explorer.openDirectory(newPath, selectName, false, 0, null, null);
        }
        else {
            explorer.onPathOpened(path, 0, null);
        }

    }

}
