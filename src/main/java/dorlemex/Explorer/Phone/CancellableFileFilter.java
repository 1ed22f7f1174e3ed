/*
 * Adapts a ProgressTask to a FileCondition for scanning: isReady turns true once the task is
 * cancelled, and accept lets every file through, so only cancellation limits what is accepted.
 */
package dorlemex.Explorer.Phone;

import dorlemex.callbacks.FileCondition;
import dorlemex.appdata.ProgressTask;

import java.io.File;

class CancellableFileFilter implements FileCondition
{
	final TransferFilesTask owner;

	CancellableFileFilter(TransferFilesTask activity,ProgressTask adapter)
	{
		this.owner = activity;

		this.adapter = adapter;
	}

	private final ProgressTask adapter;

	@Override
	public boolean isReady()
	{
		return adapter.isCancelled();
	}

	@Override
	public boolean accept(File f)
	{
		return true;
	}
}
