package com.billing.iab;

import org.json.JSONException;

/**
 * Test-only: plays a store that was paid, through the billing stand-in's package-private state,
 * which the app itself never sets.
 */
public final class PaidStore {
	/** Records an owned item of the given type ("subs" or "inapp") bought at the given time. */
	public static void own(String itemType, String sku, long purchaseTime) throws JSONException {
		synchronized (BillingHelper.owned) {
			BillingHelper.owned.add(new Purchase(itemType, "{\"productId\":\"" + sku
					+ "\",\"purchaseToken\":\"token." + sku + "\",\"purchaseTime\":" + purchaseTime
					+ ",\"purchaseState\":0}"));
		}
	}

	/** The store's answer to the next purchase flows, as its purchase screen gives it. */
	public static void answer(int response, String message) {
		BillingHelper.answer = new IabResult(response, message);
	}

	/** Back to the unpaid store. */
	public static void reset() {
		synchronized (BillingHelper.owned) {
			BillingHelper.owned.clear();
		}
		answer(3, "Billing unavailable, nothing was bought");
	}
}
