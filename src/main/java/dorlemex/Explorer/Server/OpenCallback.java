package dorlemex.Explorer.Server;

import android.os.Bundle;

import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.PathUtils;

/**
 * Only videos get URLs, and the picker extras are added to the bundle before
 * opening.
 */
class OpenCallback implements ResultHandler
{
	final WifiServerExplorer fragment;

	OpenCallback(WifiServerExplorer fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public boolean canOpen(String path)
	{
		return BitmapLoader.isVideo(PathUtils.getLowerExtension(path));
	}
	
	
	@Override
	public void onOpen(String path, Bundle fileNames)
	{
		// From FileUrlList.openFile, fileNames is null for paths it did not index.
		if (fileNames != null)
			fragment.addPickerExtras(fileNames);
		fragment.contextMenuHelper.openWith(fragment.videoLoader.buildUrl(path),
			BitmapLoader.getMimeType(path), fileNames);
	}

}
