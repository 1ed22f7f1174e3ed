/*
 * Closes PremiumActivity after a successful purchase. A failure is shown as a message, except
 * response code 1, which is ignored silently. Nothing happens once billingHelper is null.
 */
package app.GaltaVia;

import com.billing.iab.IabResult;
import com.billing.iab.Purchase;
import com.billing.iab.PurchaseListener;
import com.billing.iab.SubscriptionUtils;

class PurchaseResultListener implements PurchaseListener {
    final PremiumActivity activity;

    PurchaseResultListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase info) {
        if (this.activity.billingHelper != null) {
            if (result.isFailure()) {
                if (result.getResponse() != 1) {
                    SubscriptionUtils.showMessage("" + result, this.activity);
                }
            } else {
                try {
                    // Any exception thrown by finish() is swallowed.
                    this.activity.finish();
                } catch (Exception e) {
                }
            }
        }
    }
}
