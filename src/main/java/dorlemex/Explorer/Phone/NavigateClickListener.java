/*
 * Forwards a click to activity.goUpFailed, but only after ClickUtils.isClickAllowed accepts the
 * view; rejected clicks do nothing.
 */
package dorlemex.Explorer.Phone;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class NavigateClickListener implements View.OnClickListener
{
	final PhoneExplorerBase activity;
	
	NavigateClickListener(PhoneExplorerBase activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v)
	{
		if(!ClickUtils.isClickAllowed(v)) return;
		
		activity.goUpFailed();
	}
}
