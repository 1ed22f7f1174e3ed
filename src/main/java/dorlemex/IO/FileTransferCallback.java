/*
 * FileOperation for the editor style's background image: prepare removes it and refreshes the
 * list, isReady reports whether one is set, accept starts cropping the chosen file, and finish
 * starts cropping the stored background path again.
 */
package dorlemex.IO;

import android.text.TextUtils;

import java.io.File;

class FileTransferCallback implements FileOperation {

	final StyleEditorDialog owner;

	FileTransferCallback(StyleEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(File file) {
		String path = file.getAbsolutePath();
		return StyleInfo.startCropImage(owner.style.getBackgroundPath(), owner.activity, file.getAbsolutePath(), true,
				new NameEnteredCallback(this, path));
	}

	@Override
	public void prepare() {
		if (owner.style.removeBackground()) {
			owner.refreshList();
		}
	}

	@Override
	public boolean isReady() {
		return owner.style.hasBackgroundImage();
	}

	@Override
	public long getLength() {
		// A 6 MiB cap (6 × 1024 × 1024 = 6,291,456 bytes) that SizeCheckCallback compares file
		// lengths against.
		return 1024 * 1024 * 6;
	}

	@Override
	public void finish() {
		String path = owner.style.loadBackgroundPath();

		// Nothing starts when no background path is stored.
		if (!TextUtils.isEmpty(path)) {
			StyleInfo.startCropImage(owner.style.getBackgroundPath(), owner.activity, path, false,
					new ItemTextListener(this, path));
		}
	}
}
