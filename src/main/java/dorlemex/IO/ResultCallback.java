/*
 * Receives two names after an image pick and applies them: the pending StyleInfo takes the
 * editor's alternate-image flag and the new background image, is copied into the editor style, and
 * the editor then refreshes and is dismissed.
 */
package dorlemex.IO;

import dorlemex.callbacks.PairListener;

class ResultCallback implements PairListener {

	final StyleImporter owner;
	private final StyleInfo progress;
	private final String path;

	ResultCallback(StyleImporter owner, StyleInfo progress, String path) {
		this.owner = owner;
		this.progress = progress;
		this.path = path;
	}

	@Override
	public void onPair(String name1, String name2) {
		progress.useAlternateImage = owner.owner.style.useAlternateImage;
		progress.setBackgroundImage(path, false, name1, true, name2, false);
		owner.owner.style.copyFrom(progress);
		owner.owner.refreshList();
		owner.owner.dismissAndNotify();
	}
}
