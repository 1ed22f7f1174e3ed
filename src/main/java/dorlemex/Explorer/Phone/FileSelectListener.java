/*
 * Receives the folder chosen in a FolderPickerDialog and starts a confirmed copy or move of the
 * captured names into it.
 */
package dorlemex.Explorer.Phone;

import dorlemex.Explorer.Phone.dialogs.FolderCallback;
import dorlemex.Explorer.Phone.dialogs.FolderPickerDialog;
import dorlemex.helpers.Logger;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.TextUtils2;

import java.io.File;

class FileSelectListener implements FolderCallback
{
	final PhoneExplorerBase activity;
	
	FileSelectListener(PhoneExplorerBase activity,String srcPath,String[] names, boolean copy,FolderPickerDialog dialog)
	{
		this.activity = activity;
		
		this.sourcePath = srcPath;
		
		this.names = names;
		
		this.copy = copy;
		
		this.dialog = dialog;
	}
	
	private final boolean copy;
	private final String sourcePath;
	private final String[] names;
	private final FolderPickerDialog dialog;
	
	@Override
	public boolean accept(File file)
	{
		Logger.logInfo("Selected Path : " + file.getAbsolutePath() + ", Source Path : " + sourcePath);
		
		// smartOverwrite is true only when the picked folder sits directly inside the source
		// folder and its lowercased name is absent from the file system cache; any other target
		// gives false.
		boolean smartOverwrite = StorageUtils.isSameFile(file.getParent(), sourcePath) 
				? !activity.fileSystemCache.containsPath(TextUtils2.toLowerUs(file.getName()))
				
				: false;
		
		// No finish callback is passed, and the boolean from confirmAndCopy is returned unchanged
		// as the picker's result.
		return activity.confirmAndCopy(names, sourcePath, file.getAbsolutePath(), copy, null,
											smartOverwrite,dialog);
	}
}
