package com.billing.iab;

/**
 * Callback for when a purchase is finished
 */
public interface PurchaseListener {
	
	/**
	 * Receives the purchase outcome together with the Purchase it concerns.
	 */
	public void onPurchaseFinished(IabResult result, Purchase purchase);

}
