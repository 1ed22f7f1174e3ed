/*
 * Returns picked files to the calling activity. Each file of every FolderItem the result iterates
 * over becomes a file Uri in the "ResponseUris" extra; the host then gets RESULT_OK and finishes.
 */
package dorlemex.Explorer.Phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import dorlemex.IO.FileItem;
import dorlemex.IO.FolderItem;
import dorlemex.IO.SizedEntry;
import dorlemex.callbacks.ItemListener;

import java.util.ArrayList;

class PickResultListener implements ItemListener {
    final PhoneExplorerBase explorer;

    PickResultListener(PhoneExplorerBase p) {
        explorer = p;
    }

    @Override
    public void onItem(FolderItem folderItem) {
        // A null result, or one without files, sets no result and leaves the host open.
        if (folderItem == null || folderItem.fileCount <= 0) return;

        // Capacity is sized from fileCount; the list still grows if more files are found.
        ArrayList<Uri> uris = new ArrayList<Uri>(folderItem.fileCount);
        for (FolderItem childItem : folderItem) {
            for (SizedEntry childFile : childItem.getFiles()) {
                uris.add(Uri.fromFile(((FileItem) childFile).file));
            }
        }

        Intent result = new Intent();
        result.putParcelableArrayListExtra("ResponseUris", uris);
        explorer.host.setResult(Activity.RESULT_OK, result);
        explorer.host.finish();
    }
}
