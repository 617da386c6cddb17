/*
 * Creates a top-up order on the business host and reads back its order number. Both constructors
 * queue the aid, partner, server and client IP pairs plus optional extra fields, then sign them
 * through the inherited BillingArrayHttpSession scheme. The four-argument form targets a different
 * path and also sends money. The nested Response takes orderNo from a reply whose code is 1.
 */
package com.talrenix.session;

import com.talrenix.data.DataCache;
import com.talrenix.net.BillingArrayHttpSession;
import com.snail.role.session.base.BillingSecurity;
import com.talrenix.session.response.AbstractBaseResponse;
import com.talrenix.util.BillingUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateImprestOrderSession extends BillingArrayHttpSession {

	public CreateImprestOrderSession(String aid, String partnerId,
			String serverId) {

		DataCache dataCache = DataCache.getInstance();
		String address = String.format(
				"https://%s/passport/login/createImprestOrder.do",
				dataCache.hostParams.hostBusiness);
		setAddress(address);

		addBillingPair("aid", aid);
		addBillingPair("nPartnerId", partnerId);
		addBillingPair("gserverId", serverId);
		addBillingPair("sClientIp", BillingUtil.getLocalIp());

		// Extra fields are queued only when import extras exist. A null value for either key is
		// dropped by addBillingPair, so that pair is simply absent.
		if (dataCache.importParams.extra != null) {
			addBillingPair("extendInfo",
					dataCache.importParams.extra.getString("extendInfo"));
			addBillingPair("paymentId",
					dataCache.importParams.extra.getString("paymentId"));
		}

		// This must come last, because the verify string covers pair values in the order they were
		// queued. A pair added after this call is neither added as a parameter nor signed.
		buildParamPair();
	}

	public CreateImprestOrderSession(String aid, String partnerId,
			String serverId, String money) {

		DataCache dataCache = DataCache.getInstance();
		String address = String.format(
				"https://%s/passport/order/createImprestOrder.do",
				dataCache.hostParams.hostBusiness);
		setAddress(address);

		addBillingPair("aid", aid);
		addBillingPair("nPartnerId", partnerId);
		addBillingPair("gserverId", serverId);
		addBillingPair("sClientIp", BillingUtil.getLocalIp());

		if (dataCache.importParams.extra != null) {
			addBillingPair("extendInfo",
					dataCache.importParams.extra.getString("extendInfo"));
			addBillingPair("paymentId",
					dataCache.importParams.extra.getString("paymentId"));
		}

		// money is queued after the extras, so its value is the last pair value in the verify
		// string.
		addBillingPair("money", money);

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

		private String orderNo;

		/**
		 * orderNo is read only when the reply code is 1 and the key exists, and otherwise stays
		 * null. A JSON parse error is printed and also leaves it null.
		 */
		public Response(String responseJson) {
			setResponseJson(responseJson);
			try {
				if (getCode() == 1) {
					JSONObject jsonObject = new JSONObject(responseJson);
					if (jsonObject.has("orderNo"))
						this.orderNo = jsonObject.getString("orderNo");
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
