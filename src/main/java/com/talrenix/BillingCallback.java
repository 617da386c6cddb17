/*
 * Routes the result of each billing operation to a listener that the host registers per action
 * string. onCallback looks up the action and, if a listener exists, runs it on the main thread.
 * Any exception the listener throws is logged rather than passed on.
 */
package com.talrenix;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BillingCallback {
	private static final String TAG = "@CyroRel." + BillingCallback.class.getSimpleName();

	public static final String ACTION_SELECT_PAYMENT_STATE = "action.select.payment"; // 选择付款方式／充值状态
	public static final String ACTION_PAYMENT = "action.payment"; // 已支付
	public static final String ACTION_BIND_EPS = "action.bind.eps"; // EPS绑定状态
	public static final String ACTION_MODIFY_PWD = "action.modify.pwd"; // 修改密码状态
	public static final String ACTION_BIND_EMAIL = "action.bind.email"; // 邮箱绑定状态
	public static final String ACTION_BIND_MOBILE = "action.bind.mobile"; // 手机绑定状态
	public static final String ACTION_BIND_ACCOUNT = "action.bind.account"; // 账号绑定状态
	public static final String ACTION_LOGIN = "action.login"; // 用户登录状态
	public static final String ACTION_ACTIVE = "action.active"; // 用户激活状态
	public static final String ACTION_CREATE_ORDER = "action.create.order"; // 创建订单状态

	/**
	 * Holds one listener per action; adding the same action again replaces the earlier listener.
	 */
	private Map<String, BillingCallbackResult> map = new HashMap<String, BillingCallbackResult>();

	public void addAction(String action, BillingCallbackResult billingCallbackResult) {
		map.put(action, billingCallbackResult);
	}

	/**
	 * The returned set is the map's live key view, so later addAction calls show up in it.
	 */
	public Set<String> getActions() {
		return map.keySet();
	}

	/**
	 * Actions with no listener are dropped silently. The listener is looked up again inside the
	 * posted Runnable, so it is the one registered when the main thread runs. BillingLogic uses
	 * resultCode 1 for success.
	 */
	public void onCallback(final int resultCode, final String action, final String[] string) {
		if (map.containsKey(action)) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					try {
						map.get(action).onResult(resultCode, action, string);
					} catch (Exception e) {
						Log.e(TAG, "", e);
					}
				}
			});
		}
	}
}
