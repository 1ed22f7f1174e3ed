/*
 * Delivers a finished inventory query's result and inventory to the listener; InventoryRefreshTask
 * posts it to a Handler so the callback runs on that handler's thread.
 */
package com.billing.iab;

class CallbackRunner implements Runnable {

	private final InventoryListener listener;
	private final IabResult result;
	private final Inventory inventory;
	final InventoryRefreshTask task;

	CallbackRunner(InventoryRefreshTask task,
			InventoryListener listener, IabResult result,
			Inventory inventory) {
		this.task = task;
		this.listener = listener;
		this.result = result;
		this.inventory = inventory;
	}

	@Override
	public void run() {
		// The inventory is null here when the query threw an IabException, so listeners should
		// check the result first.
		this.listener.onQueryInventoryFinished(this.result, this.inventory);
	}
}
