/*
 * Receives the explorer's result and writes the path of the returned URI into the dialog's input
 * field, where the user still has to confirm it with OK.
 */
package dorlemex.Preferences;

import android.app.Activity;
import android.content.Intent;

import dorlemex.callbacks.ActivityResultListener;
import dorlemex.dialog.MessageDialog;

class PathResultListener implements ActivityResultListener {
    private final MessageDialog dialog;
    final BrowseClickListener browseListener;
    PathResultListener(BrowseClickListener browseClickListener, MessageDialog dialog) {

        browseListener = browseClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the field unchanged, and the request code is not
        // checked here.
        if (resultCode == Activity.RESULT_OK) {
            String path = data.getData().getPath();
            dialog.inputField.setText(path);
        }
    }
}
