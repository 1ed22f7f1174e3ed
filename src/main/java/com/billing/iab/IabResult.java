package com.billing.iab;

/**
 * Outcome of a billing operation: the store's response code (0 is success) and a message.
 */
public class IabResult {
	int response;
	String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return message + " (response: " + response + ")";
	}
}
