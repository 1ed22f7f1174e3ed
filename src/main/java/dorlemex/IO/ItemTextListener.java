/*
 * Relays a picked result path and extension to the editor's style, reached through the owning
 * callback, as its background image. The path given at construction is passed along with them.
 */
package dorlemex.IO;

import dorlemex.callbacks.PairListener;

class ItemTextListener implements PairListener {

    final FileTransferCallback owner;
	private final String path;

    ItemTextListener(FileTransferCallback owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onPair(String resultPath, String extension) {
        owner.owner.style.setBackgroundImage(this.path, true, resultPath, false, extension, true);
    }
}
