/*
 * Parses the store's purchase JSON once, in the constructor, into fields that the getters return.
 * The raw text is kept so toString returns it unchanged.
 */
package com.billing.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned item as the store describes it in JSON. Item type "subs" marks a subscription.
 */
public class Purchase {
	String itemType;
	String json;
	String sku;
	String token;
	long purchaseTime;
	int purchaseState;
	public boolean isSubscription;

	public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
		this.itemType = itemType;
		this.json = jsonPurchaseInfo;
		JSONObject o = new JSONObject(this.json);
		// optString, optLong and optInt give empty text or 0 for an absent key instead of
		// throwing; only malformed JSON throws JSONException.
		this.sku = o.optString("productId");
		this.token = o.optString("purchaseToken");
		this.purchaseTime = o.optLong("purchaseTime");
		this.purchaseState = o.optInt("purchaseState");
		this.isSubscription = "subs".equals(itemType);
	}

	public String getSku() {
		return this.sku;
	}

	public String getToken() {
		return this.token;
	}

	public long getPurchaseTime() {
		return this.purchaseTime;
	}

	public int getPurchaseState() {
		return this.purchaseState;
	}

	@Override
	public String toString() {
		return this.json;
	}
}
