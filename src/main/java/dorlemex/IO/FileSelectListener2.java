package dorlemex.IO;

import java.io.File;

import dorlemex.Explorer.Phone.dialogs.FileSelectCallback;

class FileSelectListener2 implements FileSelectCallback
{	
	final Explorer owner;
	
	FileSelectListener2(Explorer owner)
	{
		this.owner=owner;
	}
	
	@Override
	public boolean onFileSelected(FolderItem title) 
	{
		// Only the first file is opened. It must be a FileItem, and an empty list throws.
		FileItem item1 = (FileItem)title.getFiles().get(0);
		File f=item1.file;
		
		owner.openFile(f);
		return true;
	}
}
