/*
 * Click listener that passes its stored CommandItem to the CommandCallback each time the view is
 * clicked.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener
{
	final CommandItem panel;
	private final CommandCallback action;


	ActionClickListener2(CommandItem panel, CommandCallback action)
	{
		this.panel = panel;
		this.action = action;
	}
	
	@Override
	public void onClick(View v)
	{
		action.onSelected(panel);
	}

}
