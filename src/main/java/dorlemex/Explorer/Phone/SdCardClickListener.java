/*
 * On click, reads a path from the storage location's accessor. A non-empty value is announced in a
 * toast and stored with setPath, while an empty or null one only shows a not-found toast and
 * leaves the location unchanged.
 */
package dorlemex.Explorer.Phone;

import android.text.TextUtils;
import android.view.View;

import dorlemex.IO.StorageLocation;
import dorlemex.helpers.UiHelper;

class SdCardClickListener implements View.OnClickListener
{
	final PathExistsChecker activity;
	
	SdCardClickListener(PathExistsChecker activity,StorageLocation l)
	{
		this.activity = activity;
		
		this.storage = l;
	}
	
	private final StorageLocation storage;
	
	@Override
	public void onClick(View v)
	{
		final String path = storage.accessor.getText();
		if(!TextUtils.isEmpty(path))	
			{
				UiHelper.makeLongToast("SD Card found at '" + path + "'");
				storage.setPath(path);
			}
		else
			UiHelper.makeLongToast("Couldn't find the SD Card path");
	}
}
