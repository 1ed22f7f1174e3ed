/*
 * Accepts only paths that BitmapLoader recognises as images. It opens them through the context
 * menu helper, using a URL built by the image loader and the path's MIME type.
 */
package dorlemex.Explorer.Server;

import android.os.Bundle;

import dorlemex.helpers.BitmapLoader;

class ServerResultListener implements ResultHandler {
	final WifiServerExplorer owner;

	ServerResultListener(WifiServerExplorer wifiServerExplorer) {
		owner = wifiServerExplorer;
	}

	@Override
	public boolean canOpen(String path) {
		return BitmapLoader.isImage(path);
	}

	@Override
	public void onOpen(String filePath, Bundle extras) {
		owner.contextMenuHelper.openWith(owner.imageLoader.buildUrl(filePath),
				BitmapLoader.getMimeType(filePath), extras);
	}
}
