/*
 * Clickable text span that, when ClickUtils allows the click, triggers the fragment's link action
 * with code 1.
 */
package dorlemex.Explorer.Server;

import android.text.style.ClickableSpan;
import android.view.View;

import dorlemex.helpers.ClickUtils;

class LinkSpan extends ClickableSpan
{
	final WifiServerExplorer fragment;

	LinkSpan(WifiServerExplorer fragment)
	{
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View widget)
	{
		if (ClickUtils.isClickAllowed(widget))
			fragment.onLinkAction(1);
	}

}
