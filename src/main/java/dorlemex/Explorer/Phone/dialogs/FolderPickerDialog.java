/*
 * Dialog for choosing a folder. The Select button checks the explorer's current folder and passes
 * it to a FolderCallback; the dialog closes when the callback returns true. The constructor fixes
 * browsing to folders only. setExplorerPath and setBrowseOptions are overridden to do nothing, so
 * callers cannot change that afterwards.
 */
package dorlemex.Explorer.Phone.dialogs;

import android.view.View;

import dorlemex.appdata.LifecycleActivity;

import java.io.File;

public final class FolderPickerDialog extends BaseExplorerDialog {
    FolderCallback folderCallback = null;
    /**
     * Passed as the writeOk argument of the access check when a folder is selected.
     */
    public boolean showFilesOnly = false;

    public FolderPickerDialog(LifecycleActivity q){
        super(q);
        setButtonText("Select this folder");
        setTitle("Browse Folder");
        super.setBrowseOptions(false, true);
        okButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new SelectFolderClickListener(this));
        explorer.extensionFilters = new String[0];
    }

    protected void onFolderChosen(File file){
        if (folderCallback != null) if (folderCallback.accept(file)) dismiss();
    }

    public void setFolderCallback(FolderCallback c){
        folderCallback = c;
    }

    public static FolderPickerDialog showFolderPicker(LifecycleActivity q, String title, boolean showFilesOnly, String startPath, FolderCallback cb){
        FolderPickerDialog d = new FolderPickerDialog(q);
        d.showFilesOnly = showFilesOnly;
        d.setStartPath(startPath);
        if (title != null) d.setTitle(title);
        d.setFolderCallback(cb);
        d.show();
        return d;
    }

    @Override
    public void setExplorerPath(String perms){
        // extension filters do not apply when browsing folders
    }

    @Override
    public void setBrowseOptions(boolean filesOnly, boolean foldersOnly){
        // browse options stay as set in the constructor
    }

}
