/*
 * Interface for refreshing an explorer view and replacing its item list.
 */
package dorlemex.Explorer.Server;

import java.util.ArrayList;

interface ExploreCallback {
    void refresh();

    void setItems(ArrayList items, boolean removeInvalidSelections, boolean setAdapter);
}
