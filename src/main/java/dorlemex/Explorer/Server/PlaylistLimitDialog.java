/*
 * PlayerBackend whose session id is always 1 and whose init shows an OK dialog saying the
 * one-playlist limit has been reached.
 */
package dorlemex.Explorer.Server;

import android.content.Context;

import app.audioplayer.PlayerBackend;
import dorlemex.helpers.UiHelper;

public class PlaylistLimitDialog extends PlayerBackend {
    @Override
    public int getSessionId() {
        return 1;
    }

    @Override
    public void init(Context context) {
        UiHelper.showOkDialog("", "Number of Playlists limit reached, you already have 1 playlist saved.\n\nPlease buy Pro version to remove this limit or load/delete the previously saved playlist.", context, null);
    }
}
