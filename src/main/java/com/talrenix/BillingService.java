/*
 * Static entry points the host calls to start billing operations. Each one logs its arguments and
 * calls initContext, which sets the engine context and rebuilds the server hosts from the sandbox
 * flag. It then checks the required strings, showing an alert and returning on the first empty
 * one. Finally it stores a fresh ImportParams in the DataCache singleton and delegates to a new
 * BillingLogic. Because that state is global, setSandBox must come before an entry call to take
 * effect, and each new call replaces the callback of the previous one.
 */
package com.talrenix;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talrenix.data.DataCache;
import com.talrenix.data.HostParams;
import com.talrenix.data.ImportParams;
import com.cyrorel.os.MyEngine;
import com.cyrorel.utils.AlertUtil;
import com.cyrorel.utils.LogUtil;
import com.cyrorel.utils.ResUtil;

public class BillingService {
        private static final String TAG = "@CyroRel." + BillingService.class.getSimpleName();

        public final static String VERSION = "version: 1.0.8"; // 版本号

        /**
         * Returns false only for a null context. Every entry point then stops without any callback
         * or alert.
         */
        public static Boolean initContext(Context context) {
                if (context == null) {
                        LogUtil.d(TAG, "initContext--context is null");
                        return false;
                } else {
                        MyEngine.getEngine().setContext(context);
                        initHostParams();

                        return true;
                }
        }

        protected static void initHostParams() {
                // Each host comes from a string resource; if the lookup throws, a fixed fallback
                // is used instead. The hosts are rebuilt on every initContext, so the value of
                // isSandbox at call time decides them.
                HostParams hostParams = new HostParams();
                if (DataCache.getInstance().isSandbox) {
                        try {
                                hostParams.hostImprest = ResUtil.getString("cyrorel_sandbox_host_imprest");
                        } catch (Exception e) {
                                hostParams.hostImprest = "203.0.113.10:8001";
                        }
                        try {
                                hostParams.hostBusiness = ResUtil.getString("cyrorel_sandbox_host_business");
                        } catch (Exception e) {
                                hostParams.hostBusiness = "accounts-test.example";
                        }
                } else {
                        try {
                                hostParams.hostImprest = ResUtil.getString("cyrorel_official_host_imprest");
                        } catch (Exception e) {
                                hostParams.hostImprest = "pay.example";
                        }
                        try {
                                hostParams.hostBusiness = ResUtil.getString("cyrorel_official_host_business");
                        } catch (Exception e) {
                                hostParams.hostBusiness = "accounts.example";
                        }
                }
                DataCache.getInstance().hostParams = hostParams;
        }

	/**
	 * Only sets the flag. Hosts are recomputed at the next entry call, not here.
	 */
	public static void setSandBox(boolean sandBox) {
		Log.d(TAG, "BillingService.setSandBox(" + sandBox + ");");

		DataCache.getInstance().isSandbox = sandBox;
	}

	public static void createThirdOrder(Context context, String account, String partnerId, String serverId, String cost,
										Bundle bundle, BillingCallback billingCallback) {
		StringBuilder log = new StringBuilder();
		log.append("context=" + context);
		log.append(",accountId=" + account);
		log.append(",partnerId=" + partnerId);
		log.append(",serverId=" + serverId);
		log.append(",extra=" + bundle);
		log.append(",billingCallback=" + billingCallback);
		Log.d(TAG, "BillingService.createThirdOrder(" + log + ");");

		// The checks run in order: account, partnerId, serverId, cost. Only the first empty one is
		// alerted, and the callback is never invoked for it.
		if (!initContext(context)) {
			return;
		}
		if (TextUtils.isEmpty(account)) {
			AlertUtil.show(context, "accountId param is null");
			return;
		}
		if (TextUtils.isEmpty(partnerId)) {
			AlertUtil.show(context, "partnerId param is null");
			return;
		}
		if (TextUtils.isEmpty(serverId)) {
			AlertUtil.show(context, "serverId param is null");
			return;
		}
		if (TextUtils.isEmpty(cost)) {
			AlertUtil.show(context, "money param is null");
			return;
		}

		// partnerId 不足 3 位时前面补0
		while (partnerId.length() < 3) {
			partnerId = "0" + partnerId;
		}
		// A null callback is replaced with an empty one so that BillingLogic can call onCallback
		// unconditionally; with no actions registered, the results are discarded.
		if (billingCallback == null) {
			billingCallback = new BillingCallback();
		}
		ImportParams importParams = new ImportParams();
		importParams.extra = bundle;
		importParams.billingCallback = billingCallback;
		// This overwrites any earlier importParams, so a request still in flight will report to
		// this newer callback.
		DataCache.getInstance().importParams = importParams;

		new BillingLogic(context).createThirdOrderNo(account, partnerId, serverId, cost);
	}

	/**
	 * Variant without cost: the same checks minus the cost check, then the three-argument order
	 * request.
	 */
	public static void createThirdOrder(Context context, String account, String partnerId, String serverId, Bundle bundle,
										BillingCallback billingCallback) {
		StringBuilder log = new StringBuilder();
		log.append("context=" + context);
		log.append(",accountId=" + account);
		log.append(",partnerId=" + partnerId);
		log.append(",serverId=" + serverId);
		log.append(",extra=" + bundle);
		log.append(",billingCallback=" + billingCallback);
		Log.d(TAG, "BillingService.createThirdOrder(" + log + ");");

		if (!initContext(context)) {
			return;
		}
		if (TextUtils.isEmpty(account)) {
			AlertUtil.show(context, "accountId param is null");
			return;
		}
		if (TextUtils.isEmpty(partnerId)) {
			AlertUtil.show(context, "partnerId param is null");
			return;
		}
		if (TextUtils.isEmpty(serverId)) {
			AlertUtil.show(context, "serverId param is null");
			return;
		}

		// partnerId 不足 3 位时前面补0
		while (partnerId.length() < 3) {
			partnerId = "0" + partnerId;
		}
		if (billingCallback == null) {
			billingCallback = new BillingCallback();
		}
		ImportParams importParams = new ImportParams();
		importParams.extra = bundle;
		importParams.billingCallback = billingCallback;
		DataCache.getInstance().importParams = importParams;

		new BillingLogic(context).createThirdOrderNo(account, partnerId, serverId);
	}

        public static void createOrder(Context context, Bundle extra, BillingCallback billingCallback) {
                StringBuilder log = new StringBuilder();
                log.append("context=" + context);
                log.append(",extra=" + extra);
                log.append(",billingCallback=" + billingCallback);
                Log.d(TAG, "BillingService.createOrder(" + log + ");");

                // Only the context is checked; the extras may be null.
                if (!initContext(context)) {
                        return;
                }
                if (billingCallback == null) {
                        billingCallback = new BillingCallback();
                }

                ImportParams importParams = new ImportParams();
                importParams.extra = extra;
                importParams.billingCallback = billingCallback;
                DataCache.getInstance().importParams = importParams;

                new BillingLogic(context).createOrderNo();
        }

        /**
         * Unlike the order methods, the extras are left unset in the stored ImportParams.
         */
        public static void queryEPS(Context context, String username, BillingCallback billingCallback) {
                StringBuilder log = new StringBuilder();
                log.append("context=" + context);
                log.append(",account=" + username);
                log.append(",billingCallback=" + billingCallback);
                Log.d(TAG, "BillingService.queryEPS(" + log + ");");

                if (!initContext(context)) {
                        return;
                }
                if (TextUtils.isEmpty(username)) {
                        AlertUtil.show(context, "account param is null");
                        return;
                }
                if (billingCallback == null) {
                        billingCallback = new BillingCallback();
                }

                ImportParams importParams = new ImportParams();
                importParams.billingCallback = billingCallback;
                DataCache.getInstance().importParams = importParams;

                new BillingLogic(context).queryEPS(username);
        }
}
