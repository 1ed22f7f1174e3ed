/*
 * Runnable that shows a confirm dialog offering the update version and code taken from the
 * UpdateChecker. The confirm action is a ThumbnailClickListener built from this runnable, the
 * checker and the context.
 */
package dorlemex.Explorer.Storage;

import android.content.Context;

import dorlemex.appdata.UpdateChecker;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.UiHelper;

class UpdatePromptRunnable implements Runnable {

    final UpdateTaskListener parent;
    private final UpdateChecker updater;
    private final Context context;

    UpdatePromptRunnable(UpdateTaskListener p, UpdateChecker updater, Context context) {
        parent=p;
        this.updater=updater;
        this.context=context;
    }

    @Override
    public void run() {
        UiHelper.showConfirmDialog("Version "+ AppUtils.appendCount(updater.version, updater.versionCode) +" is available, Proceed ?",true,new ThumbnailClickListener(this,updater, context),null,context);
    }

}
