package com.billing.iab;

/**
 * Callback that receives the result of an operation.
 */
public interface ResultListener {

	/** Called with the result of the operation.
	 *
	 * @param result The result of the operation.
	 */
	void onResult(IabResult result);
}
