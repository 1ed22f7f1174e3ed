package com.billing.iab;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a block of information about in-app items.
 * An Inventory is returned by such methods as {@link BillingHelper#queryInventory}.
 */
public class Inventory {

	/**
	 * Details are keyed by product id and purchases by token. Adding an entry with an existing key
	 * replaces the earlier one.
	 */
	Map skuDetailsMap = new HashMap();
	Map purchaseMap = new HashMap();

	Inventory() { }

	/**
	 * Collects the token of every purchase whose sku matches and returns an empty list when none
	 * do. Order follows the HashMap and is unspecified.
	 */
	List getPurchaseDataForSku(String sku) {
		ArrayList tokens = new ArrayList();

		for (Purchase purchase : (Collection<Purchase>) this.purchaseMap.values()) {
			if(purchase.getSku().equals(sku)) {
				tokens.add(purchase.getToken());
			}
		}

		return tokens;
	}


	/** Returns a list of {@link SkuDetails} objects for all sks in our inventory. */
	public List getSkuDetailsList() {
		// Returns a new list, so changes to it leave the map untouched.
		return new ArrayList(skuDetailsMap.values());
	}

	/** Returns a list of {@link Purchase} objects for all sks in our inventory. */
	public List getPurchaseList() {
		return new ArrayList(purchaseMap.values());
	}

	void addSkuDetails(SkuDetails skuDetails) {
		skuDetailsMap.put(skuDetails.getProductId(), skuDetails);
	}

	void addPurchase(Purchase purchase) {
		purchaseMap.put(purchase.getToken(), purchase);
	}

	public boolean hasPurchases() {
		return !purchaseMap.isEmpty();
	}

	public boolean hasSkuDetails() {
		return !skuDetailsMap.isEmpty();
	}
}
