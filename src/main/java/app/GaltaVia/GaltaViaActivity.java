/*
 * Main explorer activity of the free build. initFromIntent adds a ProBuyButtonView under
 * subContainer, schedules a one-shot onShow for it, then creates a BillingHelper and starts setup.
 * BillingUpdateListener, kept in updateListener, calls back into initPhoneExplorer or
 * stopRefreshTimer. Lifecycle callbacks forward to playerView, and onDestroy disposes
 * billingHelper and sets it to null, which BillingUpdateListener checks before acting.
 */
package app.GaltaVia;

import android.os.Bundle;
import android.widget.LinearLayout;

import dorlemex.Explorer.Base.ExplorerBaseActivity;
import dorlemex.strings.ByteStrings;
import dorlemex.Explorer.Server.ProBuyButtonView;

import com.billing.iab.BillingHelper;
import com.billing.iab.InventoryListener;
import com.billing.iab.SubscriptionUtils;

public final class GaltaViaActivity extends ExplorerBaseActivity {
    ProBuyButtonView playerView;
    BillingHelper billingHelper;
    InventoryListener updateListener = new BillingUpdateListener(this);

    @Override
    protected void onDisplayModeChanged(int newMode) {
        super.onDisplayModeChanged(newMode);
        if (this.subContainer != null) {
            showAudioPlayerTip();
        }
    }

    /**
     * The listener is added only when hasFilterFlag() is false and playerView exists; each call
     * adds a new listener, and each one removes itself after a single layout.
     */
    void showAudioPlayerTip() {
        if (!hasFilterFlag() && this.playerView != null) {
            this.subContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this));
        }
    }

    @Override
    protected void onFirstWindowFocus() {
    }

    @Override
    protected void initFromIntent() {
        super.initFromIntent();
        this.playerView = new ProBuyButtonView(this);
        this.playerView.setActivity(this);
        // -1 and -2 give MATCH_PARENT width and WRAP_CONTENT height.
        this.playerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        this.subContainer.addView(this.playerView);
        showAudioPlayerTip();
        // What is owned decides whether the banner stays (BillingUpdateListener).
        this.billingHelper = new BillingHelper(this, ByteStrings.decodeString());
        this.billingHelper.startSetup(new BillingCheckListener(this));
    }

    void initPhoneExplorer() {
        showAudioPlayerTip();
    }

    /**
     * Destroys the banner view and sets the static SubscriptionUtils.debugEnabled flag to true;
     * the playerView field keeps its reference.
     */
    void stopRefreshTimer() {
        this.playerView.destroy();
        SubscriptionUtils.debugEnabled = true;
    }

    @Override
    protected void onStateRestored(boolean hasFilterFlag) {
        try {
            if (this.playerView != null) {
                if (hasFilterFlag) {
                    this.playerView.setVisibility(0);
                } else {
                    this.playerView.setVisibility(8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Disposed and nulled before playerView is stopped, so billing callbacks arriving later
        // find null and return.
        if (this.billingHelper != null) {
            this.billingHelper.dispose();
            this.billingHelper = null;
        }
        if (this.playerView != null) {
            this.playerView.onStop();
        }
        super.onDestroy();
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    }
}
