/*
 * Turns PremiumActivity's inventory result into UI. Both SKU layouts are cleared first. A failure
 * shows a message; an owned purchase hides the SKU layouts and shows the expiry date of the first
 * purchase; SKU details add one row per product; an empty result puts a connectivity message in
 * both layouts. Nothing happens once billingHelper is null after onDestroy.
 */
package app.GaltaVia;

import com.billing.iab.IabResult;
import com.billing.iab.Inventory;
import com.billing.iab.InventoryListener;
import com.billing.iab.Purchase;
import com.billing.iab.SkuDetails;
import com.billing.iab.SubscriptionUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

class PremiumInfoListener implements InventoryListener {
    final PremiumActivity activity;

    PremiumInfoListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        if (this.activity.billingHelper != null) {
            // Cleared before every branch so that repeated queries never duplicate rows or
            // messages.
            this.activity.subscriptionsLayout.removeAllViews();
            this.activity.timedItemsLayout.removeAllViews();
            if (result.isFailure()) {
                SubscriptionUtils.showMessage("" + result, this.activity);
            } else if (inv.hasPurchases()) {
                this.activity.subscriptionsLayout.setVisibility(8);
                this.activity.timedItemsLayout.setVisibility(8);
                this.activity.premiumInfoLayout.setVisibility(0);
                Purchase sub = (Purchase) inv.getPurchaseList().get(0);
                Calendar expirationCal = Calendar.getInstance();
                expirationCal.setTimeInMillis(sub.getPurchaseTime());
                // Expiry equals the purchase time plus the period that addSubscriptionPeriod takes
                // from the SKU.
                SubscriptionUtils.addSubscriptionPeriod(expirationCal, sub.getSku());
                // Style 2 is DateFormat.MEDIUM, in the device's default locale.
                DateFormat df = DateFormat.getDateInstance(2, Locale.getDefault());
                if (sub.isSubscription) {
                    this.activity.premiumInfoText.setText(df.format(expirationCal.getTime()));
                    if (sub.getPurchaseState() != 0 && sub.getPurchaseState() != 1) {
                        sub.getPurchaseState();
                    }
                } else if (expirationCal.after(Calendar.getInstance())) {
                    this.activity.premiumInfoText.setText(df.format(expirationCal.getTime()));
                }
            } else if (inv.hasSkuDetails()) {
                for (SkuDetails d : (List<SkuDetails>) inv.getSkuDetailsList()) {
                    // Type "subs" goes to the subscriptions layout, and every other type goes to
                    // timed items.
                    if ("subs".equals(d.getType())) {
                        this.activity.addSubscriptionItem(d, inv, this.activity.subscriptionsLayout);
                    } else {
                        this.activity.addSubscriptionItem(d, inv, this.activity.timedItemsLayout);
                    }
                }
            } else {
                String message = "Unable to retreive info, please make sure you're connected to the Internet.";
                this.activity.addMessage(message, this.activity.subscriptionsLayout);
                this.activity.addMessage(message, this.activity.timedItemsLayout);
            }
        }
    }
}
