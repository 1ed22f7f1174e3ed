package dorlemex.Explorer.Base;

import android.support.v4.view.zy;

import dorlemex.helpers.Logger;

class PageChangeListener implements zy {

    final ExplorerBaseActivity explorer;

    PageChangeListener(ExplorerBaseActivity explorer) {
        this.explorer = explorer;
    }

    /**
     * The old page is collapsed before the new one is expanded, so at most one page is expanded.
     * position must be a valid index into pages.
     */
    @Override
    public void a(int position) {
        Logger.logInfo("On page changed");
        if (explorer.currentPage != null) {
            explorer.currentPage.setExpanded(false);
        }
        explorer.currentPage = (ExplorerList) explorer.pages.get(position);
        explorer.currentPage.setExpanded(true);
        explorer.armBackPress();
        explorer.onStateRestored(explorer.currentPage.allReady());
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    @Override
    public void b(int state) {
    }

}
