package dorlemex.helpers;

import android.view.View;
import android.widget.ScrollView;

/**
 * Scrolls the scroll view so that the view's top, measured from the scroll view's content, is at
 * its top.
 */
class ScrollToViewTask implements Runnable {
    private final View view;
    private final ScrollView scrollView;

    ScrollToViewTask(View view, ScrollView scrollView) {
        this.view = view;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        int top = 0;
        View v = view;
        while (v != null && v != scrollView) {
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // The scroll view's own content child sits at 0, so top is the offset within it.
        scrollView.smoothScrollTo(0, top);
    }
}
