/*
 * Gets a result code, an action string and result strings.
 */
package com.talrenix;

public interface BillingCallbackResult {
	void onResult(int resultCode, String action, String[] result);
}
