/*
 * Full-screen dialog that hosts a PhoneExplorerBase view with a top bar of OK button, file name
 * field and cancel button; the file, folder and save pickers all build on it. The constructor
 * inflates the layout, initializes the explorer and wires up cancel and key handling. Subclasses
 * then set the button text, listeners and start path before show(). dismiss and cancel are ignored
 * while the explorer reports busy, and they pause thumbnails before closing.
 */
package dorlemex.Explorer.Phone.dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import dorlemex.Explorer.Base.ExplorerDialogs;
import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.StyleIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Phone.PhoneExplorerBase;
import dorlemex.appdata.LifecycleActivity;
import dorlemex.callbacks.Action;
import dorlemex.helpers.UiHelper;

import java.io.File;

public class BaseExplorerDialog extends Dialog {
    LinearLayout topContainer;
    LinearLayout barContainer;
    LifecycleActivity host;
    public CharSequence title;
    protected Button okButton;
    protected EditText fileNameField;
    protected ImageButton cancelButton;
    public PhoneExplorerBase explorer;

    /**
     * Passes the string to setExtensionFilters; the folder picker overrides this to do nothing.
     */
    public void setExplorerPath(String startPath) {
        explorer.setExtensionFilters(startPath);
    }

    public BaseExplorerDialog(LifecycleActivity q) {
        super(q, StyleIds.SolidDialogWhite_NoTitle);
        UiHelper.applyFullscreenToDialog(this, q);
        host = q;
        setContentView(LayoutIds.exp_phone_explorer_dialog);
        // title is still null here; subclasses set the real title after this constructor returns.
        setTitle(title);
        setCancelable(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The lookups below need setContentView to have run first.
        explorer = (PhoneExplorerBase) findViewById(ViewIds.explorer_dialog_explorer);
        explorer.initialize(host, 0, false, true, "dialog");
        explorer.useChooser = false;
        okButton = (Button) findViewById(ViewIds.filePickerTopBar_button1);
        topContainer = (LinearLayout) findViewById(ViewIds.explorer_dialog_mainContainer_ll);
        barContainer = (LinearLayout) findViewById(ViewIds.filePickerTopBar_container_ll);
        // Hidden by default; the folder and save dialogs show it, and the file picker ties it to
        // the navigation flag.
        okButton.setVisibility(View.GONE);
        fileNameField = (EditText) findViewById(ViewIds.filePickerTopBar_filename_et);
        cancelButton = (ImageButton) findViewById(ViewIds.filePickerTopBar_buttonCancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * Delegates to ExplorerDialogs.checkAccessible. A true result lets the caller proceed at once;
     * ok is the action handed to the check.
     */
    protected boolean acceptFile(File file, boolean writeOk, Action ok) {
        return ExplorerDialogs.checkAccessible(file, writeOk, explorer, host, ok);
    }

    @Override
    public void dismiss() {
        // While the explorer is busy the dialog stays open and the call has no effect.
        if (explorer.isBusyCheck(true)) return;
        explorer.onPauseThumbnails(false);
        super.dismiss();
    }

    @Override
    public void cancel() {
        if (explorer.isBusyCheck(true)) return;
        explorer.onPauseThumbnails(false);
        super.cancel();
    }

    public void setBrowseOptions(boolean filesOnly, boolean foldersOnly) {
        explorer.setMenuFlags(filesOnly, foldersOnly);
    }

    public void setButtonText(String text) {
        okButton.setText(text);
    }

    public void setStartPath(String inputPath) {
        explorer.startupPath = inputPath;
    }

    public String getSelectedPath() {
        return explorer.getCurrentPath();
    }

    @Override
    public void show() {
        // Refresh and focus are enabled only after the window is shown.
        super.show();
        explorer.setRefreshEnabled(true);
        explorer.setFocusState(true);
    }
}
