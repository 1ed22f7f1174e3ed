package app.GaltaVia;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import dorlemex.compat.CompatFacade;

class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BCAudioPlayerActivityFree activity;
    private final ViewGroup container;

    PlayerLayoutListener(BCAudioPlayerActivityFree bCAudioPlayerActivityFree, ViewGroup container) {
        this.activity = bCAudioPlayerActivityFree;
        this.container=container;
    }

    @Override
    public void onGlobalLayout() {
        // It removes itself before calling onShow, so onShow runs on the first layout only. Later
        // layouts don't trigger it again.
        CompatFacade.removeOnGlobalLayoutListener(container.getViewTreeObserver(),  this);
        this.activity.playerView.onShow();
    }
}
