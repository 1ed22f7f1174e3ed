/*
 * Opens the system memory card settings on a long press and returns true, so the long press counts
 * as consumed and no ordinary click follows it.
 */
package dorlemex.Explorer.Phone;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class MemoryCardLongClickListener implements View.OnLongClickListener
{
	final PhoneExplorerBase activity;
	
	MemoryCardLongClickListener(PhoneExplorerBase activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onLongClick(View v)
	{
		activity.host.startActivity(new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS));
	
		return true;
	}
}
