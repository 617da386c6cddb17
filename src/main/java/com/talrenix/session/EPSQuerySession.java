/*
 * Asks the business host whether a user's real-name identity record is filled in. It sends the
 * GBK-encoded user name through the dataInfo and securityInfo scheme.
 */
package com.talrenix.session;

import com.talrenix.data.DataCache;
import com.snail.role.session.base.BillingEncode;
import com.snail.role.session.base.BillingSecurity;
import com.talrenix.net.DataInfoHttpSession;
import com.talrenix.session.response.AbstractBaseResponse;

public class EPSQuerySession extends DataInfoHttpSession {

	public EPSQuerySession(String userName) {

		DataCache dataCache = DataCache.getInstance();
		String address = String.format(
				"https://%s/fbi/passport/queryUserEps.do",
				dataCache.hostParams.hostBusiness);
		setAddress(address);

		// The name is encoded with BillingEncode.enCode using "gbk" before it goes into the
		// dataInfo JSON.
		addBillingPair("userName", BillingEncode.enCode(userName, "gbk"));
		
		buildParamPair();
	}

	@Override
	public BillingSecurity getSecurity() {
		if (DataCache.getInstance().isSandbox)
			return BillingSecurity.securitySandbox;
		else
		    return BillingSecurity.security;
	}
	public static class Response extends AbstractBaseResponse {

		private boolean isEps;
		
		/**
		 * Codes 1 and 13113 both count as filled in, and any other code means not filled in.
		 */
		public Response(String responseJson) {
			setResponseJson(responseJson);
            if (getCode() == 1 || getCode() == 13113)
            	isEps = true;
            else
            	isEps = false;
		}
		
		public boolean isEpsFillIn()
		{
			return isEps;
		}

	}

}
