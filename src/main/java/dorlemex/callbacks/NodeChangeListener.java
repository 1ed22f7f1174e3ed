/*
 * Notified when an ExplorerView node is added or removed.
 */
package dorlemex.callbacks;

import dorlemex.Explorer.Base.ExplorerView;

public interface NodeChangeListener
{

	void onAdded(ExplorerView view);

	void onRemoved(ExplorerView view);

}
