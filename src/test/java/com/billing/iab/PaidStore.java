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

	/** Back to the unpaid store. */
	public static void reset() {
		synchronized (BillingHelper.owned) {
			BillingHelper.owned.clear();
		}
	}
}
