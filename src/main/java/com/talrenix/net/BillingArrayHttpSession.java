/*
 * Builds the request parameters for billing calls from the access credentials, each queued billing
 * pair, a fixed return type and a verify string derived from them. Subclasses supply the
 * credentials through getSecurity and must queue every pair before buildParamPair runs.
 */
package com.talrenix.net;

import com.snail.role.session.base.BillingSecurity;
import com.snail.role.session.base.BillingEncode;
import com.cyrorel.net.http.HttpPair;

import java.util.List;

public abstract class BillingArrayHttpSession extends BillingHttpSession {
	@Override
	public void buildParamPair() {
		
		BillingSecurity security = getSecurity();

		addParam("accessId", security.accessId);
		addParam("accessPasswd", security.accessPasswd);
		addParam("accessType", security.accessType);

		List<HttpPair> pairs = getBillingPairList();
	
		for (HttpPair pair : pairs) {
			addParam(pair.getName(), pair.getValue());
		}

		addParam("returnType", JSON);

		// The verify string is built from the same pair list sent above, so every pair must
		// already be queued at this point.
		String verifyStr = buildVerifyStr(security, pairs);
		addParam("sVerifyStr", verifyStr);		
	}
	
    /**
     * Concatenates accessId, accessPasswd, accessType, each pair value in list order, "json" and
     * the seed, then passes the result to BillingEncode.MD5. Pair names are not included, so the
     * order of the pairs matters. Example: id A, password P, type T, values 1 and 2, and seed S
     * give "APT12jsonS".
     */
    protected String buildVerifyStr(BillingSecurity security, List<HttpPair> pairs) {
		StringBuilder signature = new StringBuilder();
		
		signature.append(security.accessId);
		signature.append(security.accessPasswd);
		signature.append(security.accessType);

		for (HttpPair pair : pairs) {
			signature.append(pair.getValue());
		}
	
		signature.append(JSON);
		signature.append(security.seed);

		return BillingEncode.MD5(signature.toString());
	}
}
