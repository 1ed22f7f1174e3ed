package dorlemex.IO;

import java.io.File;

import dorlemex.Explorer.Phone.dialogs.FileSelectCallback;

class FileSelectListener2 implements FileSelectCallback
{	
	final StyleEditorDialog owner;
	
	FileSelectListener2(StyleEditorDialog owner)
	{
		this.owner=owner;
	}
	
	@Override
	public boolean accept(FolderItem title) 
	{
		// Only the first file is imported. It must be a FileItem, and an empty list throws.
		FileItem item1 = (FileItem)title.getFiles().get(0);
		File f=item1.file;
		
		owner.importFile(f);
		return true;
	}
}
