package com.billing.iab;

public class IabException extends Exception {
	IabResult result;

	public IabException(IabResult result) {
		this(result, null);
	}

	public IabException(int response, String message) {
		this(new IabResult(response, message));
	}

	/**
	 * Every other constructor ends up here. The message comes from result, so result must not be
	 * null.
	 */
	public IabException(IabResult result, Exception cause) {
		super(result.getMessage(), cause);
		this.result = result;
	}

	public IabException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	/** Returns the IabResult (and therefore the response code) that generated this exception. */
	public IabResult getResult() { return result; }

}
