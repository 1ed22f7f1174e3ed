package com.billing.iab;

/**
 * Callback for when an inventory query is finished
 */
public interface InventoryListener {

	/**
	 * inv is null when the query threw, so check result first.
	 */
	public void onQueryInventoryFinished(IabResult result, Inventory inv);

}
