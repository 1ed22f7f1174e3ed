/*
 * Click handler that calls the explorer's startUpload with the current remote path, the file's
 * parent directory, a root folder item built from the file, flag true and mode 4.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import java.io.File;

import dorlemex.IO.FileItem;

class OpenParentClickListener implements View.OnClickListener {
    final ResultFileCleanup owner;
    private final File file;

    OpenParentClickListener(ResultFileCleanup owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.startUpload(this.owner.owner.currentPath, this.file.getParent(), FileItem.createRootFolder(this.file), true, 4);
    }
}
