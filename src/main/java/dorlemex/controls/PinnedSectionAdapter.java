package dorlemex.controls;

import android.widget.ListAdapter;

/**
 * ListAdapter whose items can be pinned section headers.
 */
public interface PinnedSectionAdapter extends ListAdapter {

    /**
     * @param viewType view type of an element, as given by getItemViewType
     * @return true if elements of the given view type should be pinned at the top.
     */
    boolean isPinned(int viewType);
}
