/*
 * CancelableGroup with an onProgress hook that does nothing unless a subclass overrides it.
 */
package dorlemex.model;

import android.os.AsyncTask;

public class ProgressGroup extends CancelableGroup {
    public ProgressGroup(AsyncTask owner) {
        super(owner);
    }

    public void onProgress(int progress, String message) {
    }
}
