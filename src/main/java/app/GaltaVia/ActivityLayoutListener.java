/*
 * One-shot global-layout callback for GaltaViaActivity: after the next layout pass of subContainer
 * it unregisters itself and calls onShow on the activity's playerView, if one exists.
 */
package app.GaltaVia;

import android.view.ViewTreeObserver;

import dorlemex.compat.CompatFacade;

class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GaltaViaActivity activity;

    ActivityLayoutListener(GaltaViaActivity galtaViaActivity) {
        this.activity = galtaViaActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before calling onShow so that later layout passes never repeat it.
        CompatFacade.removeOnGlobalLayoutListener(this.activity.subContainer.getViewTreeObserver(),  this);
        if (this.activity.playerView != null) {
            this.activity.playerView.onShow();
        }
    }
}
