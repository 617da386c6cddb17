/*
 * Sends order-creation and EPS-query requests over HTTP, parses each reply and reports the result
 * to the BillingCallback stored in DataCache.importParams. Every method builds a fresh HttpApp,
 * attaches its result listener and only then sends the session. The caller must store importParams
 * first, which BillingService does before delegating here. When the HTTP request itself fails, no
 * callback is sent.
 */
package com.talrenix;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.talrenix.data.DataCache;
import com.talrenix.page.EpsPage;
import com.talrenix.session.CreateImprestOrderSession;
import com.talrenix.session.CreateOrderSession;
import com.talrenix.session.EPSQuerySession;
import com.talrenix.util.BillingConfiguration;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.OnHttpResultListener;

public class BillingLogic {
	private static final String TAG = "@CyroRel." + BillingLogic.class.getSimpleName();

	private Context context;
	private BillingConfiguration configuration;

	public BillingLogic(Context context) {
		// This context is used for the HTTP client and for toasts.
		this.context = context;
		this.configuration = new BillingConfiguration(context);
	}

	private Context getContext() {
		return this.context;
	}

	/**
	 * On server code 1 the array holds the order number. Any other code is passed through
	 * unchanged with the server message as the single element. For example, code 3 gives
	 * onCallback(3, ACTION_CREATE_ORDER, [message]).
	 */
	public void createThirdOrderNo(String account, String partnerId, String serverId, String cost) {
		HttpApp app = new HttpApp(getContext());
		CreateImprestOrderSession session = new CreateImprestOrderSession(account, partnerId, serverId, cost);
		app.setOnHttpResultListener(new OnHttpResultListener() {
			@Override
			public void onHttpResult(HttpResult hr) {
				// When the request fails, the listener is never called, so the host gets no
				// answer.
				if (hr.isSuccess()) {
					String responseData = (String) hr.getHttpSession().getResponseData();
					CreateImprestOrderSession.Response response = new CreateImprestOrderSession.Response(responseData);
					int code = response.getCode();
					if (code == 1) {
						String orderNo = response.getOrderNo();
						DataCache.getInstance().importParams.billingCallback
								.onCallback(1, BillingCallback.ACTION_CREATE_ORDER, new String[] {orderNo});
					} else {
						DataCache.getInstance().importParams.billingCallback
								.onCallback(code, BillingCallback.ACTION_CREATE_ORDER, new String[] {response.getMessage()});
					}
				}
			}
		});
		app.request(session);
	}


	/**
	 * Same flow as the cost-bearing variant; the session is only built without a cost.
	 */
	public void createThirdOrderNo(String account, String partnerId, String serverId) {
		HttpApp app = new HttpApp(getContext());
		CreateImprestOrderSession session = new CreateImprestOrderSession(account, partnerId, serverId);
		app.setOnHttpResultListener(new OnHttpResultListener() {
			@Override
			public void onHttpResult(HttpResult hr) {
				if (hr.isSuccess()) {
					String responseData = (String) hr.getHttpSession().getResponseData();
					CreateImprestOrderSession.Response response = new CreateImprestOrderSession.Response(responseData);
					int code = response.getCode();
					if (code == 1) {
						String orderNo = response.getOrderNo();
						DataCache.getInstance().importParams.billingCallback
								.onCallback(1, BillingCallback.ACTION_CREATE_ORDER, new String[] {orderNo});
					} else {
						DataCache.getInstance().importParams.billingCallback
								.onCallback(code, BillingCallback.ACTION_CREATE_ORDER, new String[] {response.getMessage()});
					}
				}
			}
		});
		app.request(session);
	}

	/**
	 * Unlike the third-party variants, a failure reports code 0 with a null array and shows the
	 * server message as a toast. Listeners must therefore handle null data.
	 */
	public void createOrderNo() {
		HttpApp app = new HttpApp(getContext());
		CreateOrderSession session = new CreateOrderSession();
		app.setOnHttpResultListener(new OnHttpResultListener() {
			@Override
			public void onHttpResult(HttpResult hr) {
				if (hr.isSuccess()) {
					String responseData = (String) hr.getHttpSession().getResponseData();
					CreateOrderSession.Response response = new CreateOrderSession.Response(responseData);
					if (response.getCode() == 1) {
						String orderNo = response.getOrderNo();
						DataCache.getInstance().importParams.billingCallback
								.onCallback(1, BillingCallback.ACTION_CREATE_ORDER, new String[] {orderNo});
					} else {
						DataCache.getInstance().importParams.billingCallback
								.onCallback(0, BillingCallback.ACTION_CREATE_ORDER, null);
						Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		app.request(session);
	}

	/**
	 * account is final so the anonymous listener can capture it for the page bundle.
	 */
	public void queryEPS(final String account) {
		HttpApp app = new HttpApp(getContext());
		EPSQuerySession session = new EPSQuerySession(account);
		app.setOnHttpResultListener(new OnHttpResultListener() {
			@Override
			public void onHttpResult(HttpResult hr) {
				if (hr.isSuccess()) {
					String responseData = (String) hr.getHttpSession().getResponseData();
					EPSQuerySession.Response response = new EPSQuerySession.Response(responseData);
					// When the reply says EPS is filled in, the EPS page is opened and no callback
					// fires here. Otherwise the server's code and message go out under
					// ACTION_BIND_EPS.
					if (response.isEpsFillIn()) {
						Bundle bundle = new Bundle();
						// The account is handed to the page under the "username" key.
						bundle.putString("username", account);
						BillingActivity.startPage(EpsPage.class, bundle);
					} else {
						DataCache.getInstance().importParams.billingCallback.onCallback(response.getCode(), BillingCallback.ACTION_BIND_EPS, new String[] { response.getMessage() });
					}
				}
			}
		});
		app.request(session);
	}
}
