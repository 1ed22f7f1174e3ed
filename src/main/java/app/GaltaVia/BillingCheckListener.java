package app.GaltaVia;

import com.billing.iab.IabResult;
import com.billing.iab.ResultListener;

/**
 * Once billing is set up, checks what is owned; BillingUpdateListener then shows or hides the
 * banner.
 */
class BillingCheckListener implements ResultListener {
    final GaltaViaActivity activity;

    BillingCheckListener(GaltaViaActivity galtaViaActivity) {
        this.activity = galtaViaActivity;
    }

    @Override
    public void onResult(IabResult result) {
        if (result.isSuccess() && this.activity.billingHelper != null) {
            this.activity.billingHelper.queryInventoryAsync(false, null, this.activity.updateListener);
        }
    }
}
