/*
 * On click, passes the entry array captured at construction to activity.copyItemNames; the array
 * is not looked up again when the click happens.
 */
package dorlemex.Explorer.Phone;

import android.view.View;

import dorlemex.IO.FileItem3;

class SelectionClickListener implements View.OnClickListener
{
	final PhoneExplorerBase activity;

	SelectionClickListener(PhoneExplorerBase activity, FileItem3[] entries)
	{
		this.activity = activity;

		this.entries = entries;
	}
	
	private final FileItem3[] entries;

	@Override
	public void onClick(View v)
	{

		activity.copyItemNames(entries);
	}
}
