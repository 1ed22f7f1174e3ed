/*
 * Click listener that, when ClickUtils allows the click, asks the fragment to handle a back step
 * with false.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class ClickToggler implements View.OnClickListener
{
	final WifiServerExplorer fragment;


	ClickToggler(WifiServerExplorer fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		if (ClickUtils.isClickAllowed(v))
			fragment.handleBack(false);
	}

}
