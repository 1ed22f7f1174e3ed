/*
 * Parses one JSON item description into fields when it is built, and keeps the raw JSON, which
 * toString returns.
 */
package com.billing.iab;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

	String sku;
	String type;
	String price;
	String title;
	String description;
	String json;
	String productId;

	public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
		this.sku = itemType;
		this.json = jsonSkuDetails;
		// Malformed JSON throws JSONException from here, so no object is built. Missing keys do
		// not throw, because each field is read with optString.
		JSONObject o = new JSONObject(this.json);
		this.productId = o.optString("productId");
		this.type = o.optString("type");
		this.price = o.optString("price");
		this.title = o.optString("title");
		this.description = o.optString("description");
	}

	public String getProductId() {
		return this.productId;
	}

	public String getType() {
		return this.type;
	}

	public String getPrice() {
		return this.price;
	}

	public String getTitle() {
		return this.title;
	}

	@Override
	public String toString() {
		return this.json;
	}
}
