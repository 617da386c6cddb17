/*
 * The imprest and business hosts that DataCache shares for billing.
 */
package com.talrenix.data;

public class HostParams {
	public String hostImprest;
	public String hostBusiness;
}
