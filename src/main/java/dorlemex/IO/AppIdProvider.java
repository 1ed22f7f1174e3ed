/*
 * Supplies, as its text, whatever StorageLocation.findUsbStorage returns.
 */
package dorlemex.IO;

import dorlemex.callbacks.TextSupplier;

class AppIdProvider implements TextSupplier
{	
	@Override
	public String getText()
	{
		String usbId = StorageLocation.findUsbStorage();
		return usbId;
	}
}
