/*
 * Deletes a set of entries in the background and reports how many files and folders went. convert
 * runs deleteEntries on the worker, and its Boolean comes back through onObject to showResult,
 * which reloads the current tab and shows a toast. Folders are removed recursively by
 * FileOperations.deleteFile, which fills a two-slot metrics array. Plain files are deleted
 * directly and, when that fails on API 21 or later, through the storage location's document tree.
 * The two volatile counters are written by the worker and read in the result step.
 */
package dorlemex.Explorer.Phone;

import android.content.ContentResolver;
import android.os.Build;

import dorlemex.Explorer.Storage.FileOperations;
import dorlemex.Explorer.Storage.SafDocuments;
import dorlemex.IO.FileItem3;
import dorlemex.IO.StorageLocation;
import dorlemex.callbacks.ObjectListener;
import dorlemex.helpers.Intents;
import dorlemex.helpers.UiHelper;
import dorlemex.appdata.ProgressTask;

import java.io.File;

class DeleteFilesTask implements ObjectListener
{
	final PhoneExplorerBase activity;
	
	DeleteFilesTask(PhoneExplorerBase activity, FileItem3[] entries,ProgressTask adapter, String path)
	{
		this.activity = activity;
		
		this.entries = entries;
		
		this.adapter = adapter;
		
		this.path = path;
		
		deletedFiles = 0;
		
		deletedFolders = 0;
	}

	private final FileItem3[] entries;
	
	private final String path;
	
	private final ProgressTask adapter;
	
	/**
	 * Counts top-level plain files deleted here; deleted folders and the files inside them are
	 * added from metrics in the finally block of deleteEntries.
	 */
	volatile int deletedFiles;
	volatile int deletedFolders;
	
	@Override
	public void onObject(Object result) {
		
		handleResult((Boolean)result);				
		
	}
	
	@Override
	public Object convert(Object... params)
	{
		return deleteEntries(params);
		
	}

	
	@Override
	public void onEmpty()
	{
		
	}
	
	public Boolean deleteEntries(Object... params)
	{
		boolean success = true;
		
		int priority = Thread.currentThread().getPriority();
    	
		// The loop runs at maximum thread priority, and the saved priority is restored in finally,
		// so the thread returns to its earlier priority even on cancel or error.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		
		// [0] = deleted folders, [1] = deleted files inside folders
		int[] metrics = new int[2];
		
		try {

			DeleteProgressListener listener = new DeleteProgressListener(this,adapter,path);
			
			ContentResolver resolver = activity.host.getContentResolver();
			
			StorageLocation ws = StorageLocation.fromPath(activity.currentPath);
			
			for(int i = 0;i<entries.length;i++)
			{
				// Cancellation returns false at once, but finally still adds the metrics gathered
				// so far, so showResult can report a partial count.
				if (adapter.isCancelled()) return false;
				
				File f = new File(activity.resolvePath(entries[i].getPath()));
				
				if(f.isDirectory()) 
					{
					// Media store entries are removed only if the whole folder deletion reports
					// success; its counts arrive through metrics, not deletedFiles.
					if(FileOperations.deleteFile(f, listener,metrics)) 
						Intents.deleteFromMediaStore(f, resolver);
						
					}
				else {
					
					if(f.delete())
					{
						Intents.deleteFromMediaStore2(f, resolver);
					
						deletedFiles++;
					}
					else if( Build.VERSION.SDK_INT >= 21){
						
						if(ws != null && ws.hasTreeUri() 
								&& SafDocuments.deleteFileByPath(ws.documentUri, 
										ws.relativePath(f.getAbsolutePath()))){
							
							
							Intents.deleteFromMediaStore2(f, resolver);
							
							deletedFiles++;
							
						}
					}
					
				}
				
			}
			
		
			
			}
		catch(Exception err)
		{
			// Any exception marks the run as failed and is posted to the UI; entries already
			// deleted stay counted.
			success = false;
			
			UiHelper.postException(err);
		}
		finally
		{
			Thread.currentThread().setPriority(priority);
			
			deletedFolders += metrics[0];
			
			deletedFiles += metrics[1];
		}
		
		return success;
	}
	
	public void handleResult(Boolean success) {
		
		showResult(success);
		
	}
	
	@Override
	public void onDone()
	{
	
		// Reports with success false, so any nonzero counts use the "Only" wording.
		showResult(false);
		
	}
	
	/**
	 * Nothing deleted skips the reload. For example, 3 files and 2 folders with success show "Total
	 * 3 files were deleted". On failure the same cases use the "Only" wording.
	 */
	void showResult(boolean success)
	{
		// Example: 0 files and 3 folders on success fall through to "Total 3 empty folders were
		// deleted". 2 files and 1 folder give "Total 2 files were deleted", because folders are
		// named only when no files were deleted.
		boolean deleted = deletedFiles > 0 || deletedFolders > 0;
		
		String msg;
		
		boolean clear = true;
		
		if(!deleted)
		{
			msg = "Nothing was deleted";
			
			clear = false;
		}
		else if(success)
			{
			msg = deletedFiles == 1 && deletedFolders == 0 ? "A file was deleted" :
				deletedFiles == 1 && deletedFolders == 1 ? "1 folder & 1 file was deleted" :
				deletedFiles == 0 && deletedFolders == 1 ? "An empty folder was deleted" :
				deletedFiles > 0 ? deletedFiles == 1 ? "Total 1 file was deleted" 
						: "Total " + deletedFiles + " files were deleted" : 
					"Total " + deletedFolders + " empty folders were deleted";
			}
		else
		{
			msg = deletedFiles == 1 && deletedFolders == 0 ? "Only 1 file was deleted" :
				deletedFiles == 1 && deletedFolders == 1 ? "Only 1 folder & 1 file was deleted" :
				deletedFiles == 0 && deletedFolders == 1 ? "Only 1 empty folder was deleted" :
				deletedFiles > 0 ? deletedFiles == 1 ? "Only 1 file was deleted" : "Only " + deletedFiles + " files were deleted" : 
					"Only " + deletedFolders + " empty folders were deleted" ;
			
		}
		
		if(clear) activity.loadTabAtCursor();
		
		UiHelper.makeLongToast(msg);
			
	}
}
