/*
 * Audio player screen that puts a ProBuyButtonView into the player panel and forwards lifecycle
 * events to it: onResume and setupViews call onStart, onPause and setupListeners call onHide, and
 * onDestroy calls onStop. A PlayerLayoutListener calls onShow once, after the container's first
 * layout following the insertion. Every forwarding method checks playerView for null, since it is
 * only assigned in addPanel.
 */
package app.GaltaVia;

import android.view.ViewGroup;

import bc.audioplayer.activities.AudioPlayerActivity;

import dorlemex.Explorer.Server.ProBuyButtonView;

public final class BCAudioPlayerActivityFree extends AudioPlayerActivity {
    ProBuyButtonView playerView;

    @Override
    protected void addPanel(ViewGroup container, int buttonsContainerIndex, ViewGroup.LayoutParams lpQueue) {
        this.playerView = new ProBuyButtonView(this);
        this.playerView.setActivity(this);
        // The view is placed at buttonsContainerIndex with lpQueue, the position and params given
        // by the caller.
        container.addView(this.playerView, buttonsContainerIndex, lpQueue);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new PlayerLayoutListener(this, container));
    }

    @Override
    public void onPause() {
        if (this.playerView != null) {
            this.playerView.onHide();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.playerView != null) {
            this.playerView.onStart();
        }
    }

    @Override
    public void onDestroy() {
        if (this.playerView != null) {
            this.playerView.onStop();
        }
        super.onDestroy();
    }

    @Override
    protected void setupViews() {
        if (this.playerView != null) {
            this.playerView.onStart();
        }
    }

    @Override
    protected void setupListeners() {
        if (this.playerView != null) {
            this.playerView.onHide();
        }
    }
}
