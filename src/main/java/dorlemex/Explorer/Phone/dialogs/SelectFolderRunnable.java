/*
 * Action handed to the folder access check; performing it passes the captured folder to
 * onFolderChosen, which closes the dialog if the callback accepts.
 */
package dorlemex.Explorer.Phone.dialogs;

import dorlemex.callbacks.Action;

import java.io.File;

class SelectFolderRunnable implements Action {
    private final File file;
    final SelectFolderClickListener listener;

    SelectFolderRunnable(SelectFolderClickListener selectFolderClick, File argFile) {
        listener = selectFolderClick;
        file = argFile;
    }

    @Override
    public void perform() {
        this.listener.dialog.onFolderChosen(this.file);
    }
}
