/*
 * Supplies the SD card path found by StorageLocation as text.
 */
package dorlemex.IO;

import dorlemex.callbacks.TextSupplier;

class DefaultPathSource implements TextSupplier {
	@Override
	public String getText() {
		return StorageLocation.findSdCardPath();
	}
}
