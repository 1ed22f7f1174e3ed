/*
 * Resolves ExplorerInfo to an ExplorerView and selects an item by index.
 */
package dorlemex.callbacks;

import dorlemex.Explorer.Base.ExplorerInfo;
import dorlemex.Explorer.Base.ExplorerView;

public interface Resolver
{

    ExplorerView resolve(ExplorerInfo info);

    void select(int index);

}
