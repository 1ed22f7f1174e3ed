/*
 * Defers a call on one captured entry: perform passes that FileItem3 to activity.renameItem when
 * the action fires.
 */
package dorlemex.Explorer.Phone;

import dorlemex.IO.FileItem3;
import dorlemex.callbacks.Action;

class DeleteCallback implements Action
{
	@Override
	public void perform()
	{
		activity.renameItem(entry);
	}

	private final FileItem3 entry;
	
	final PhoneExplorerBase activity;
	
	DeleteCallback(PhoneExplorerBase activity,FileItem3 entry)
	{
		this.activity = activity;
		
		this.entry = entry;
	}
}
