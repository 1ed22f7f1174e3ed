/*
 * Keeps the activity's current page in step with the ViewPager. On each selection it collapses the
 * old page, then makes the page at the new position current and expands it. It then re-arms the
 * back press and passes the new page's allReady result to onStateRestored.
 */
package dorlemex.Explorer.Base;

import android.support.v4.view.ViewPager;

import dorlemex.helpers.Logger;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ExplorerBaseActivity explorer;

    PageChangeListener(ExplorerBaseActivity explorer) {
        this.explorer = explorer;
    }

    @Override
    public void onPageSelected(int position) {
        Logger.logInfo("On page changed");
        // currentPage can be null before any page has been selected, and in that case the collapse
        // step is skipped.
        if (explorer.currentPage != null) {
            explorer.currentPage.setExpanded(false);
        }
        explorer.currentPage = (ExplorerList) explorer.pages.get(position);
        explorer.currentPage.setExpanded(true);
        explorer.armBackPress();
        explorer.onStateRestored(explorer.currentPage.allReady());
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
