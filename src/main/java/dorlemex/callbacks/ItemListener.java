/*
 * Callback that receives a FolderItem through its onItem method.
 */
package dorlemex.callbacks;

import dorlemex.IO.FolderItem;

public interface ItemListener
{

	void onItem(FolderItem item);

}
