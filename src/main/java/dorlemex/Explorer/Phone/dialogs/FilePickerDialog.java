/*
 * Dialog for opening files; the chosen files reach the caller through a FileSelectCallback, and
 * the dialog closes only when that callback returns true. A single tapped file is wrapped in a
 * root FolderItem. The Open button, shown according to the navigation flag, sends the result of
 * selectAllFiles instead. showFilePicker sets the filter, start path, title, callback and options
 * before showing.
 */
package dorlemex.Explorer.Phone.dialogs;

import dorlemex.IO.FileItem;
import dorlemex.IO.FolderItem;
import dorlemex.appdata.LifecycleActivity;

import java.io.File;

public final class FilePickerDialog extends BaseExplorerDialog {
	FileSelectCallback fileCallback = null;

    public FilePickerDialog(LifecycleActivity q) {
        super(q);
        setButtonText("Open");
        setTitle("Open File");
        okButton.setOnClickListener(new OpenClickListener(this));
        explorer.setFileListener(new FileOpenCallback(this));
        explorer.setNavigationListener(new VisibilityListener(this));
    }

    protected void onFileChosen(File file) {
        onFilesChosen(FileItem.createRootFolder(file));
    }

    protected void onFilesChosen(FolderItem fileSet){
        // Without a callback nothing happens and the dialog stays open.
        if (fileCallback != null) if (fileCallback.accept(fileSet)) dismiss();
    }

    public void setFileCallback(FileSelectCallback c) {
        fileCallback = c;
    }

    public static FilePickerDialog showFilePicker(LifecycleActivity q, String extensionFilter, String title, boolean fileOnly, String defaultPath, FileSelectCallback cb) {
        final FilePickerDialog d = new FilePickerDialog(q);
        d.setExplorerPath(extensionFilter);
        d.setStartPath(defaultPath);
        if (title != null) d.setTitle(title);
        d.setFileCallback(cb);
        d.setBrowseOptions(fileOnly, false);
        d.show();
        return d;
    }
}
