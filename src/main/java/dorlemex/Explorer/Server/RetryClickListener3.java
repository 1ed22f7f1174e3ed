/*
 * Removes the entries passed in from the shared static server list, then rebuilds the owner's
 * server grid from what remains.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class RetryClickListener3 implements View.OnClickListener
{
	final WifiServerExplorer owner;
	
	RetryClickListener3(WifiServerExplorer owner,ServerEntry[] invalidIps)
	{
		this.owner = owner;
		
		this.invalidIps = invalidIps;
	}
	
	private final ServerEntry[] invalidIps;
	
	@Override
	public void onClick(View v)
	{
		WifiServerExplorer.serverList.removeItems(invalidIps);
		
		owner.buildServerGrid();
	}
}
