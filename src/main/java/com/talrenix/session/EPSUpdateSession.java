/*
 * Submits a user's real name and identity number to the business host, signed by the
 * BuzHttpSession scheme.
 */
package com.talrenix.session;

import com.talrenix.data.DataCache;
import com.snail.role.session.base.BillingEncode;
import com.snail.role.session.base.BillingSecurity;
import com.talrenix.net.BuzHttpSession;

public class EPSUpdateSession extends BuzHttpSession {

	public EPSUpdateSession(String userName, String realName, String identity) {

		DataCache dataCache = DataCache.getInstance();
		String address = String.format("https://%s/passport/updateEps.do",
				dataCache.hostParams.hostBusiness);
		setAddress(address);

		// The user name and real name are GBK-encoded before signing, while the identity is sent
		// as given. The order these pairs are queued in fixes the order of values in the verify
		// string.
		addBillingPair("userName", BillingEncode.enCode(userName, "gbk"));
		addBillingPair("realname", BillingEncode.enCode(realName, "gbk"));
		addBillingPair("identity", identity);

		buildParamPair();
	}
	
	@Override
	public BillingSecurity getSecurity() {
		if (DataCache.getInstance().isSandbox)
			return BillingSecurity.securitySandbox;
		else
			return BillingSecurity.security;
	}

}
