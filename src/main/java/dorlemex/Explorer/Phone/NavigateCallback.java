/*
 * Runs when an operation reports back: it optionally reloads the view that owns the selection,
 * then, only if the explorer still shows targetPath, reloads it for an empty result or opens the
 * path given in result.
 */
package dorlemex.Explorer.Phone;

import android.text.TextUtils;

import dorlemex.IO.SelectionItems;
import dorlemex.callbacks.MessageListener;

 class NavigateCallback implements MessageListener {
     private final SelectionItems selection;
     private final String targetPath;
     private final boolean reloadOnFinish ;
    final PhoneExplorerBase explorer;
    NavigateCallback(PhoneExplorerBase exp, boolean shouldReload, SelectionItems dataSource, String baseDir) {
        explorer = exp;
        reloadOnFinish = shouldReload;
        selection = dataSource;
        targetPath = baseDir;
    }

    @Override
    public void onMessage(boolean success, String result) {
        if (reloadOnFinish) {
            selection.owner.reloadWithState(true, false);
        }
        // If the user has moved to another folder in the meantime, that folder is left as it is.
        if (explorer.isCurrentPath(targetPath)) {
            if (TextUtils.isEmpty(result))
                explorer.reloadWithState(true, false);
            else
                explorer.openPath(result, false, false);
        }

    }
}
