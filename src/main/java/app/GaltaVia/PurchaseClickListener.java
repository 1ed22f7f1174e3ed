/*
 * Click handler for a SKU row's price button: it starts billingHelper's purchase flow for the
 * row's product id, with the fixed number 44433332 and the activity's purchaseListener, which
 * receives the outcome.
 */
package app.GaltaVia;

import android.view.View;

import com.billing.iab.SkuDetails;

class PurchaseClickListener implements View.OnClickListener {
    final PremiumActivity activity;
    private final SkuDetails item;

    PurchaseClickListener(PremiumActivity premiumActivity, SkuDetails item) {
        this.activity = premiumActivity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.activity.billingHelper.launchPurchaseFlow(this.activity, this.item.getProductId(), 44433332, this.activity.purchaseListener, "");
    }
}
