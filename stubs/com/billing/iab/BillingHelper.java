package com.billing.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's in-app billing service, which is not rebuilt here. It answers UNPAID:
 * the store offers the products listed in OFFERS, nothing is owned, and every purchase flow ends
 * unpaid (response 3, billing unavailable). Nothing in the app adds to owned or sets answer;
 * only tests do, to play a store that was paid.
 */
public class BillingHelper {
	/** The store's listing: item type, then the product as the store describes it. */
	static final String[][] OFFERS = {
		{ "subs", "{\"productId\":\"s.m.1\",\"type\":\"subs\",\"title\":\"Premium, 1 month\",\"price\":\"$0.99\"}" },
		{ "subs", "{\"productId\":\"s.y.1\",\"type\":\"subs\",\"title\":\"Premium, 1 year\",\"price\":\"$7.99\"}" },
		{ "inapp", "{\"productId\":\"t.y.2\",\"type\":\"inapp\",\"title\":\"Premium, 2 years\",\"price\":\"$13.99\"}" },
		{ "inapp", "{\"productId\":\"t.y.5\",\"type\":\"inapp\",\"title\":\"Premium, 5 years\",\"price\":\"$29.99\"}" } };

	/** Owned purchases: always empty in the app. */
	static final List<Purchase> owned = new ArrayList<Purchase>();
	/** The answer of every purchase flow: unpaid in the app; only tests set another. */
	static IabResult answer = new IabResult(3, "Billing unavailable, nothing was bought");

	final Handler handler = new Handler(Looper.getMainLooper());
	boolean debug;
	boolean setupDone;
	boolean disposed;
	boolean asyncInProgress;

	public BillingHelper(Context context, String publicKey) {
	}

	public void setDebugMode(boolean enable) {
		this.debug = enable;
	}

	public void startSetup(ResultListener listener) {
		setupDone = true;
		if (listener != null) {
			listener.onResult(new IabResult(0, "Setup successful."));
		}
	}

	public Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws IabException {
		if (!setupDone || disposed) {
			throw new IabException(6, "Billing not set up");
		}
		Inventory inventory = new Inventory();
		synchronized (owned) {
			for (Purchase purchase : owned) {
				inventory.addPurchase(purchase);
			}
		}
		if (querySkuDetails && moreSkus != null) {
			try {
				for (String[] offer : OFFERS) {
					SkuDetails details = new SkuDetails(offer[0], offer[1]);
					if (moreSkus.contains(details.getProductId())) {
						inventory.addSkuDetails(details);
					}
				}
			} catch (JSONException e) {
				throw new IabException(-1002, "Bad product details", e);
			}
		}
		return inventory;
	}

	public void queryInventoryAsync(boolean querySkuDetails, List moreSkus, InventoryListener listener) {
		asyncInProgress = true;
		new Thread(new InventoryRefreshTask(this, querySkuDetails, moreSkus, listener, handler)).start();
	}

	void endAsync() {
		asyncInProgress = false;
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseListener listener, String extraData) {
		if (debug) {
			Log.d("BillingHelper", "Purchase flow for " + sku);
		}
		listener.onPurchaseFinished(answer, null);
	}

	/** No store screen is ever started, so no activity result is this helper's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		setupDone = false;
		disposed = true;
	}
}
