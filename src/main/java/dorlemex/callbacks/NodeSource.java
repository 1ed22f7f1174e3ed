/*
 * Looks up ExplorerView nodes by ExplorerInfo, optionally adding missing ones, and also offers
 * membership checks, a reset and sort mode setting.
 */
package dorlemex.callbacks;

import dorlemex.Explorer.Base.ExplorerInfo;
import dorlemex.Explorer.Base.ExplorerView;

public interface NodeSource
{

	ExplorerView findNode(ExplorerInfo info, ExplorerView results, boolean addIfMissing);

	boolean contains(ExplorerView info);

	void reset();

	void setMode(int sortMode, boolean descending);

}
