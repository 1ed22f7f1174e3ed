/*
 * Dialog for picking where to save; the explorer browses folders only, and tapping a file copies
 * its name into the name field. The Save button validates the name. confirmSave asks before
 * overwriting an existing file. finishSave hands the file to the FileSaveCallback and closes when
 * it returns true. showSaveFileDialog prefills the name with the given base name or "Untitled".
 */
package dorlemex.Explorer.Phone.dialogs;

import android.view.View;

import dorlemex.appdata.LifecycleActivity;
import dorlemex.helpers.UiHelper;

import java.io.File;
import java.util.Locale;

public final class SaveFileDialog extends BaseExplorerDialog {
	FileSaveCallback saveCallback = null;
    /**
     * Passed as writeOk to the access check of the target folder.
     */
    public boolean overwriteAllowed = true;

	public SaveFileDialog(LifecycleActivity q) {
		super(q);
		setButtonText("Save");
        setTitle("Save File");
		super.setBrowseOptions(false, true);
        fileNameField.setVisibility(View.VISIBLE);
		okButton.setVisibility(View.VISIBLE);
		okButton.setOnClickListener(new SaveClickListener(this));
		explorer.setFileListener(new FileNameUpdater(this));
	}

	void confirmSave(File file) {
        if (file.exists()) {
            UiHelper.showConfirmDialog(String.format(Locale.US, "%s already exists, Overwrite ?", file.getName()), true, new OverwriteClickListener(this, file), null, getContext());
        } else {
            finishSave(file);
        }
	}

	/**
	 * Empty so the folders-only option set in the constructor stays in force.
	 */
	@Override
	public void setBrowseOptions(boolean fileOnly, boolean foldersOnly) {
	}

	protected void finishSave(File file) {
		if (saveCallback != null) if (saveCallback.accept(file)) dismiss();
	}

	public void setSaveCallback(FileSaveCallback c) {
		saveCallback = c;
	}

	public static SaveFileDialog showSaveFileDialog(LifecycleActivity q, String extensionFilter, String title, String baseName, String defaultPath, FileSaveCallback cb) {
        final SaveFileDialog d = new SaveFileDialog(q);
        d.setExplorerPath(extensionFilter);
        d.setStartPath(defaultPath);
        if (title != null) d.setTitle(title);
        d.setSaveCallback(cb);
        if (baseName != null) d.fileNameField.setText(baseName);
        else d.fileNameField.setText("Untitled");
        d.show();
        return d;
    }
}
