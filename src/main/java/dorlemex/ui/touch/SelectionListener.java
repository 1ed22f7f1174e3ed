/*
 * Receives the changed selection set and single-index selection events.
 */
package dorlemex.ui.touch;

import java.util.HashSet;

public interface SelectionListener {
    void onSelectionChanged(HashSet selection);

    void onSelected(int index);
}
