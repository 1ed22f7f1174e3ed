/*
 * Boolean test applied to a single ExplorerView node, returning true or false.
 */
package dorlemex.callbacks;

import dorlemex.Explorer.Base.ExplorerView;

public interface NodePredicate
{

	boolean test(ExplorerView node);

}
