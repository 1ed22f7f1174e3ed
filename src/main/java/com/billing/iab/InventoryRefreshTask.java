/*
 * Runs an inventory query through the helper, ends the helper's async operation, then posts the
 * outcome as a CallbackRunner to the handler. No callback is posted when the helper is disposed or
 * no listener was given.
 */
package com.billing.iab;

import android.os.Handler;

import java.util.List;

class InventoryRefreshTask implements Runnable {

	final BillingHelper iabHelper;

	private final InventoryListener listener;
	private final boolean queryDetails;
	private final List moreSkus;
	private final Handler handler;

	InventoryRefreshTask(BillingHelper iabHelper, boolean queryDetails, List moreSkus,
						 InventoryListener listener, Handler handler) {
		this.iabHelper = iabHelper;
		this.queryDetails = queryDetails;
		this.moreSkus = moreSkus;
		this.listener = listener;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Starts as a success result with code 0; a failed query replaces it with the exception's
		// own result and leaves the inventory null.
		IabResult result = new IabResult(0, "Inventory refresh successful.");
		Inventory inventory = null;
		try {
			inventory = this.iabHelper.queryInventory(this.queryDetails, this.moreSkus);
		} catch (IabException e) {
			result = e.getResult();
		}
		// Runs on both the success and the IabException path, before any callback is posted.
		this.iabHelper.endAsync();
		if (!(this.iabHelper.disposed) && (this.listener != null)) {
			handler.post(new CallbackRunner(this, listener, result, inventory));
		}
	}
}
