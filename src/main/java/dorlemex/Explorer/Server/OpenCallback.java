package dorlemex.Explorer.Server;

import android.os.Bundle;

import dorlemex.helpers.FileTypes;

/**
 * Only supported file types get URLs, and server preferences are added to the bundle before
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
		return FileTypes.isSupported(path);
	}
	
	
	@Override
	public void onOpen(String path, Bundle fileNames)
	{
		// From FileUrlList.openFile, fileNames is null for paths it did not index.
		fragment.addServerPrefsToBundle(fileNames);
		fragment.fileOpener.open(fragment.videoLoader.buildUrl(path),
			FileTypes.getType(path), fileNames);
	}

}
