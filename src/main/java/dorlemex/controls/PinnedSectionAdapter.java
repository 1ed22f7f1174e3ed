package dorlemex.controls;

import android.widget.ListAdapter;

/**
 * ListAdapter whose items can be pinned section headers.
 */
public interface PinnedSectionAdapter extends ListAdapter {

    /**
     * @param position position of element in adapter
     * @return true if the element at the given position should be pinned at the top.
     */
    boolean isPinned(int position);
}
