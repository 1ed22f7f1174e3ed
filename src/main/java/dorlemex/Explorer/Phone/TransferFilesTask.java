/*
 * Collects the files under the given paths in the background and hands them to a share or
 * Bluetooth intent. convert runs processPaths, which stores the scanned tree in result. onObject
 * then passes the Boolean to handleResult, which flattens result with FileNode.collectPaths and
 * picks the intent by mode. onDone only shows a cancel toast.
 */
package dorlemex.Explorer.Phone;

import dorlemex.Explorer.Storage.FileOperations;
import dorlemex.IO.FileNode;
import dorlemex.IO.FolderItem;
import dorlemex.IO.ActionIds;
import dorlemex.callbacks.ObjectListener;
import dorlemex.helpers.Intents;
import dorlemex.helpers.UiHelper;
import dorlemex.appdata.ProgressTask;

class TransferFilesTask implements ObjectListener
{
	final PhoneExplorerBase activity;

	TransferFilesTask(PhoneExplorerBase activity,String[] entries,int status,ProgressTask adapter)
	{
		this.activity = activity;

		this.paths = entries;

		this.mode = status;

		this.adapter = adapter;
	}

	private final String[] paths;

	private final ProgressTask adapter;

	private final int mode;

	FolderItem result;

	@Override
	public void onObject(Object result)
	{
		handleResult((Boolean)result);		

	}

	@Override
	public Object convert(Object... params)
	{
		return processPaths(params);

	}

	@Override
	public void onEmpty()
	{

	}

	public Boolean processPaths(Object... params)
	{
		Boolean success;
		try {

			// The filter lets the scan see the adapter's cancel state through isReady while
			// accepting every file.
			this.result = FileOperations.scanPaths(paths, new CancellableFileFilter(this,adapter));

			success = true;

		}
		catch(Exception e)
		{
			// Errors yield null rather than false, and null is what handleResult tests for to skip
			// sending.
			success = null;

			UiHelper.postException(e);
		}

		return success;
	}

	public void handleResult(Boolean success)
	{
		if(success != null)
		{
			// Only SHARE and BLUETOOTH act; any other mode does nothing with the scanned files.
			if(mode == ActionIds.SHARE) 
				Intents.sendFiles(FileNode.collectPaths(result), activity.host);
			else if(mode == ActionIds.BLUETOOTH)
				Intents.shareFiles(FileNode.collectPaths(result), activity.host);
		}

	}

	@Override
	public void onDone()
	{

		UiHelper.makeShortToast("Cancelled");
	}
}
