/*
 * Requests a new order number from the imprest host using the sorted-sign scheme of
 * BillingTreeArrayHttpSession. It queues fixed platform and server pairs. Its own buildParamPair
 * then adds the credentials as pairs, so they are both sent and included in the sign.
 */
package com.talrenix.session;

import com.talrenix.data.DataCache;
import com.snail.role.session.base.BillingSecurity;
import com.talrenix.net.BillingTreeArrayHttpSession;
import com.talrenix.session.response.AbstractBaseResponse;
import com.cyrorel.net.http.HttpPair;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class CreateOrderSession extends BillingTreeArrayHttpSession {

	public CreateOrderSession() {

		DataCache dataCache = DataCache.getInstance();
		String address = String.format("http://%s/api/payment/orderno/create",
				dataCache.hostParams.hostImprest);
		setAddress(address);

		addBillingPair("platformid", "007");
		addBillingPair("serverid", dataCache.serverId);

		buildParamPair();
	}
	
	@Override
	public void buildParamPair() {
		BillingSecurity security = getSecurity();

		addBillingPair("accessid", security.accessId);
		addBillingPair("accesstype", security.accessType);

		List<HttpPair> pairs = getBillingPairList();

		for (HttpPair pair : pairs) {
			addParam(pair.getName(), pair.getValue());
		}

		String verifyStr = buildSign(security, pairs);
		addParam("sign", verifyStr);
	}

	@Override
	public BillingSecurity getSecurity() {
		// Sandbox mode uses securitySandbox3 rather than the securitySandbox chosen by the other
		// sessions shown.
		if (DataCache.getInstance().isSandbox)
			return BillingSecurity.securitySandbox3;
		else
			return BillingSecurity.security;
	}
	
	public static class Response extends AbstractBaseResponse {

		private String orderNo;

		/**
		 * The order number sits inside a nested "data" value, which is read as a string and parsed
		 * again. It stays null unless the code is 1 and both keys exist.
		 */
		public Response(String responseJson) {
			setResponseJson(responseJson);
			try {
				if (getCode() == 1) {
					JSONObject jsonObject = new JSONObject(responseJson);
					if (jsonObject.has("data"))
					{
						JSONObject itemJsonObject = new JSONObject(jsonObject.getString("data"));
						
						if (itemJsonObject.has("orderno"))
							this.orderNo = itemJsonObject.getString("orderno");
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		public String getOrderNo() {
			return orderNo;
		}

	}
}
