/*
 * Inventory callback for GaltaViaActivity that acts on the first owned purchase. A subscription,
 * or a non-subscription purchase whose period has passed, leads to stopRefreshTimer, which
 * destroys playerView. A non-subscription purchase still inside its period, or no purchases at
 * all, leads to initPhoneExplorer, which requests the layout tip again.
 */
package app.GaltaVia;

import com.billing.iab.IabResult;
import com.billing.iab.Inventory;
import com.billing.iab.InventoryListener;
import com.billing.iab.Purchase;
import com.billing.iab.SubscriptionUtils;

class BillingUpdateListener implements InventoryListener {
    final GaltaViaActivity activity;

    BillingUpdateListener(GaltaViaActivity galtaViaActivity) {
        this.activity = galtaViaActivity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        if (this.activity.billingHelper != null) {
            if (result.isFailure()) {
                SubscriptionUtils.showMessage("" + result, this.activity);
            } else if (inv.hasPurchases()) {
                Purchase sub = (Purchase) inv.getPurchaseList().get(0);
                if (sub.isSubscription) {
                    this.activity.stopRefreshTimer();
                } else if (SubscriptionUtils.isWithinPeriod(sub.getPurchaseTime(), SubscriptionUtils.getYearsFromCode(sub.getSku()))) {
                    this.activity.initPhoneExplorer();
                } else {
                    this.activity.stopRefreshTimer();
                }
            } else {
                this.activity.initPhoneExplorer();
            }
        }
    }
}
