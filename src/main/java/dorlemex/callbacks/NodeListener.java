/*
 * Callback that receives an ExplorerView node through its onNode method.
 */
package dorlemex.callbacks;

import dorlemex.Explorer.Base.ExplorerView;

public interface NodeListener
{

	void onNode(ExplorerView view);

}
