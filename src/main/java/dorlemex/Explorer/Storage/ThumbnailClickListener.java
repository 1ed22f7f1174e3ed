/*
 * Opens the info URL of the given UpdateChecker with the stored context when the view is clicked;
 * the owner runnable is only stored, and onClick does not use it.
 */
package dorlemex.Explorer.Storage;

import android.content.Context;
import android.view.View;

import dorlemex.helpers.Intents;
import dorlemex.appdata.UpdateChecker;

class ThumbnailClickListener implements View.OnClickListener {

    private final Context context;
    private final UpdateChecker serverInfo;
    final UpdatePromptRunnable owner;

    ThumbnailClickListener(UpdatePromptRunnable owner, UpdateChecker serverInfo, Context context) {
        this.owner = owner;
        this.serverInfo = serverInfo;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intents.openUrl(this.serverInfo.info, this.context);
    }
};
