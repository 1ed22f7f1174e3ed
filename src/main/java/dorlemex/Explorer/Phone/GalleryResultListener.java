/*
 * Reloads the tab at the cursor after another activity returns OK with the action
 * "BCGalleryResultAction", matched ignoring case, and a NeedRefresh extra that is present and
 * true; any other result changes nothing.
 */
package dorlemex.Explorer.Phone;

import android.app.Activity;
import android.content.Intent;

import dorlemex.callbacks.ActivityResultListener;

 class GalleryResultListener implements ActivityResultListener {
    final PhoneExplorerBase explorer;

    GalleryResultListener(PhoneExplorerBase explorerBase) {
        explorer = explorerBase;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                if (resultCode == Activity.RESULT_OK && intent.getAction() != null && intent.getAction().equalsIgnoreCase("BCGalleryResultAction") && intent.hasExtra("NeedRefresh") &&
                        intent.getBooleanExtra("NeedRefresh", true)) {

                    explorer.loadTabAtCursor();

                }
        }
}
