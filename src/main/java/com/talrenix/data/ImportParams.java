/*
 * The extra bundle and callback of the current billing call.
 */
package com.talrenix.data;

import android.os.Bundle;

import com.talrenix.BillingCallback;

public class ImportParams {
	public Bundle extra;
	public BillingCallback billingCallback;
}
