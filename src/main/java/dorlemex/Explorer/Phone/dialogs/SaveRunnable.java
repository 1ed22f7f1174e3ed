/*
 * Action handed to the folder access check; performing it resumes the save at confirmSave,
 * including the overwrite prompt.
 */
package dorlemex.Explorer.Phone.dialogs;

import dorlemex.callbacks.Action;

import java.io.File;

class SaveRunnable implements Action {
    private final File file;
    final SaveClickListener listener;

    SaveRunnable(SaveClickListener saveClick, File argFile) {
        listener = saveClick;
        file = argFile;
    }

    @Override
    public void perform() {
        listener.dialog.confirmSave(file);
    }
}
