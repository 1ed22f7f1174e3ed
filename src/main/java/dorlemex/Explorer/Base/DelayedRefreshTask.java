/*
 * Runnable that, when run, has the presenter's owner remove from its layout the explorer view
 * captured at construction.
 */
package dorlemex.Explorer.Base;

class DelayedRefreshTask implements Runnable {

    final AnimationEndListener presenter;
    private final ExplorerView fragment;

    DelayedRefreshTask(AnimationEndListener presenter, ExplorerView fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.presenter.owner.removeFromLayout(fragment);
    }

}
