/*
 * Handles a finished search for computers. A refreshed list rebuilds the server grid, and toasts
 * report what was or wasn't found. When a target device was given, it is either connected to or
 * its connection problem is shown.
 */
package dorlemex.Explorer.Server;

import java.util.ArrayList;

import dorlemex.helpers.UiHelper;

class DeviceListCallback implements ExploreCallback
{
	final WifiServerExplorer fragment;
	private final ServerEntry device;


	DeviceListCallback(WifiServerExplorer fragment, ServerEntry device)
	{
		this.fragment = fragment;
		this.device = device;
	}
	
	@Override
	public void refresh()
	{
	}
	
	@Override
	public void setItems(ArrayList list, boolean connect, boolean refreshed)
	{
		if (refreshed)
			fragment.buildServerGrid();

		if (list.size() > 0)
		{
			if (!refreshed)
			{
				if (device == null)
					UiHelper.makeLongToast("No changes made");
			}
			else if (device != null && !connect)
				UiHelper.makeLongToast("'" + device.name + "' was not found");
		}
		else
		{
			if (device != null)
			{
				UiHelper.makeLongToast("'" + device.name + "' was not found");
			}
			else
			{
				UiHelper.makeLongToast("No computer found");
				// An empty result with no target device also opens the add-computer dialog.
				fragment.showAddComputerDialog();
			}
		}

		// Only a target device leads to further action. The connect flag chooses between
		// connecting and showing the problem, whatever the toasts above said.
		if (device == null)
			;
		else if (connect)
			fragment.connectToServer(device, false);
		else
			fragment.showConnectionProblem(device);
		
	}

}
