/*
 * Adapts the audio player's FileFilter to FolderCallback: accept hands each file to the wrapped
 * filter and returns its answer unchanged.
 */
package dorlemex.Explorer.Base;

import java.io.File;

import bc.audioplayer.filter.FileFilter;
import dorlemex.Explorer.Phone.dialogs.FolderCallback;

class AudioFileFilter implements FolderCallback {

    private final FileFilter player;

    final BaseApplication outer;

    AudioFileFilter(BaseApplication outer, FileFilter player) {
        this.outer = outer;
        this.player = player;
    }

    @Override
    public boolean accept(File file) {
        return this.player.accept(file);
    }

}
