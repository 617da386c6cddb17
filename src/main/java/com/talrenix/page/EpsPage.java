/*
 * A dialog page where a user enters a real name and an identity number to bind them to the account
 * named in the page arguments. Input is checked locally and then sent through an EPSUpdateSession
 * on an HttpApp, whose results come back to onHttpResult. The missing-account, back, close and
 * server-reply paths each report to the billing callback with ACTION_BIND_EPS, using status 1 only
 * for a successful bind and 0 otherwise.
 */
package com.talrenix.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talrenix.BillingCallback;
import com.talrenix.data.DataCache;
import com.talrenix.session.EPSUpdateSession;
import com.talrenix.session.response.BaseJsonResponse;
import com.talrenix.util.BillingUtil;
import com.talrenix.util.ClearEditText;
import com.talrenix.util.IDCardUtil;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.OnHttpResultListener;
import com.cyrorel.utils.AlertUtil;
import com.cyrorel.utils.ResUtil;

public class EpsPage extends AbstractDialogPage implements
		View.OnClickListener, OnHttpResultListener{
	private View buttonBack;
	private View buttonClose;
	private ClearEditText inputRealName;
	private ClearEditText inputIdentity;
	private View button;

	private HttpApp httpApp;

	private String userName;
	private String realName;
	private String identity;

	/**
	 * Kept so that onHttpResult can tell this page's own request apart from other sessions.
	 */
	private EPSUpdateSession epsAuthSession;

	@Override
	public int createLayoutId() {
		return ResUtil.getLayoutId("cyrorel_eps_activity");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		userName = getPageArgs().getString("username");
		// Without an account name there is nothing to bind. The page reports status 0 with no
		// message, shows a toast and finishes the activity before any view is looked up.
		if (TextUtils.isEmpty(userName)) {
			DataCache.getInstance().importParams.billingCallback.onCallback(
					0,
					BillingCallback.ACTION_BIND_EPS, null);
			Toast.makeText(getContext(), "account param is null",
					Toast.LENGTH_SHORT).show();
			getActivity().finish();
			return;
		}

		buttonBack = findViewById(ResUtil
				.getViewId("cyrorel_title_button_back"));
		buttonBack.setOnClickListener(this);
		buttonClose = findViewById(ResUtil
				.getViewId("cyrorel_title_button_close"));
		buttonClose.setOnClickListener(this);

		inputRealName = (ClearEditText) findViewById(ResUtil
				.getViewId("cyrorel_eps_input_real_name"));
		inputIdentity = (ClearEditText) findViewById(ResUtil
				.getViewId("cyrorel_eps_input_identity"));
		button = findViewById(ResUtil.getViewId("cyrorel_eps_button"));
		button.setOnClickListener(this);

		// Results from requests made through this HttpApp are delivered to this page's
		// onHttpResult.
		httpApp = new HttpApp(getContext());
		httpApp.setOnHttpResultListener(this);

	}

	@Override
	public void onClick(View v) {
		// Back reports a cancel and returns to the previous page. Close reports the same cancel
		// but finishes the whole activity.
		if (v.equals(buttonBack)) {
			DataCache.getInstance().importParams.billingCallback
					.onCallback(0,
							BillingCallback.ACTION_BIND_EPS,
							new String[] { ResUtil
									.getString("cyrorel_eps_cancel") });
			getPageManager().backward();

		} else if (v.equals(buttonClose)) {
			DataCache.getInstance().importParams.billingCallback
					.onCallback(0,
							BillingCallback.ACTION_BIND_EPS,
							new String[] { ResUtil
									.getString("cyrorel_eps_cancel") });
			getActivity().finish();

		} else if (v.equals(button)) {

			// Checks run in order and stop with an alert at the first failure: name present, name
			// passes BillingUtil.isChinese, identity present, then IDCardUtil validation. That
			// validation must return exactly "YES", and any other returned text is shown as the
			// alert.
			realName = inputRealName.getText().toString();
			if (TextUtils.isEmpty(realName)) {
				AlertUtil.show(getContext(),
						ResUtil.getString("cyrorel_eps_input_real_name"));
				return;
			}
			if (!BillingUtil.isChinese(realName)) {
				AlertUtil
						.show(getContext(),
								ResUtil.getString("cyrorel_eps_input_chinese_real_name"));
				return;
			}

			identity = inputIdentity.getText().toString();
			if (TextUtils.isEmpty(identity)) {
				AlertUtil.show(getContext(),
						ResUtil.getString("cyrorel_eps_input_identity"));
				return;
			}

			String idCardValidate = IDCardUtil.IDCardValidate(identity);
			if (!idCardValidate.equals("YES")) {
				AlertUtil.show(getContext(), idCardValidate);
				return;
			}

			// Each submit creates a new session that replaces the stored one, so only the latest
			// request's result is acted on.
			epsAuthSession = new EPSUpdateSession(userName, realName, identity);
			httpApp.request(epsAuthSession);
		}

	}

	@Override
	public void onHttpResult(HttpResult httpResult) {
		// Only successful results are handled here, and anything else returns without a callback.
		if (httpResult.isSuccess()) {

			HttpSession httpSession = httpResult.getHttpSession();
			String responseData = (String) httpSession.getResponseData();

			if (httpSession.equals(epsAuthSession)) {
				BaseJsonResponse authResponse = new BaseJsonResponse(
						responseData);
				// The activity finishes before the callback fires. Code 1 reports status 1, and
				// any other code reports status 0 with the server's message.
				getActivity().finish();
				if (authResponse.getCode() == 1) {
					DataCache.getInstance().importParams.billingCallback
							.onCallback(1,
									BillingCallback.ACTION_BIND_EPS, null);
				} else {
					DataCache.getInstance().importParams.billingCallback
							.onCallback(0,
									BillingCallback.ACTION_BIND_EPS,
									new String[] { authResponse.getMessage() });
				}
			}
		}
	}

}
