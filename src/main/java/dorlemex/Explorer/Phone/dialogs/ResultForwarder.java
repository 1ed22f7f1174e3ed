/*
 * Hands the explorer's selection to the file picker only when it is non-null and holds at least
 * one file; otherwise the dialog stays open.
 */
package dorlemex.Explorer.Phone.dialogs;

import dorlemex.IO.FolderItem;
import dorlemex.callbacks.ItemListener;

class ResultForwarder implements ItemListener {
    final OpenClickListener listener;

    ResultForwarder(OpenClickListener openClick) {
        listener = openClick;
    }

    @Override
    public void onItem(FolderItem result) {
        if (result != null && result.fileCount > 0) {
            listener.dialog.onFilesChosen(result);
        }
    }
}
