/*
 * Click handler held by a ResultFileCleanup that deletes the single file it was built with.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import java.io.File;

class DeleteFileClickListener implements View.OnClickListener {
    final ResultFileCleanup owner;
    private final File file;

    DeleteFileClickListener(ResultFileCleanup owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        this.file.delete();
    }
}
