/*
 * Handles the result of PremiumActivity's billing setup: a failure is shown as a message,
 * otherwise billingHelper is asked for the inventory with four extra SKU ids, and the answer goes
 * to the activity's inventoryListener, a PremiumInfoListener.
 */
package app.GaltaVia;

import java.util.ArrayList;

import com.billing.iab.IabResult;
import com.billing.iab.ResultListener;
import com.billing.iab.SubscriptionUtils;

class BillingSetupListener implements ResultListener {
    final PremiumActivity activity;

    BillingSetupListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public void onResult(IabResult result) {
        if (result.isFailure()) {
            SubscriptionUtils.showMessage("Problem setting up in-app billing: " + result, this.activity);
        } else if (this.activity.billingHelper != null) {
            ArrayList<String> moreSkus = new ArrayList<String>();
            moreSkus.add("s.m.1");
            moreSkus.add("s.y.1");
            moreSkus.add("t.y.2");
            moreSkus.add("t.y.5");
            this.activity.billingHelper.queryInventoryAsync(true, moreSkus, this.activity.inventoryListener);
        }
    }
}
