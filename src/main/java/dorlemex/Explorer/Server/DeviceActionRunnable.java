/*
 * Runnable that asks the fragment to show the connection problem for the server entry it was built
 * with.
 */
package dorlemex.Explorer.Server;

class DeviceActionRunnable implements Runnable
{
	final WifiServerExplorer fragment;
	private final ServerEntry device;


	DeviceActionRunnable(WifiServerExplorer fragment, ServerEntry device)
	{
		this.fragment = fragment;
		this.device = device;
	}
	
	@Override
	public void run()
	{
		fragment.showConnectionProblem(device);
	}

}
