/*
 * Fans game analytics events out to the AppsFlyer, Facebook and Google Ads wrappers through one
 * shared singleton. CollectActionAdsEventFunction matches the event name against fixed strings and
 * calls the matching collector, and each collector picks which of the three wrappers get the
 * event. Registration, tutorial completion and role level milestones are reported once per
 * install: a boolean in SharedPreferences records that an event was sent and is checked before
 * sending it again. Login, VIP level and revenue are forwarded on every call.
 */
package com.tortetro.anysdk.handler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.tortetro.anysdk.third.NxAppsFlyer;
import com.tortetro.anysdk.third.NxFaceBookCollect;
import com.tortetro.anysdk.third.NxGoogleAdwords;

import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

public class NxCollect {
	private static final Logger _LOGGER = LoggerFactory.getLogger(NxCollect.class);

	private static NxCollect instance = new NxCollect();

	/**
	 * These are the event names the dispatcher compares against. Matching is exact and
	 * case-sensitive through String.equals, and an unmatched or null name is ignored.
	 */
	private final String OVERSEAS_REGISTRATION = "Registration";
    private final String OVERSEAS_CREATEROLE = "CreateRole";
    private final String OVERSEAS_TUTORIAL = "TutorialCompletion";
    private final String OVERSEAS_REVENUE = "Revenue";
    private final String OVERSEAS_PURCHASE = "Purchase";
	private final String OVERSEAS_VIPLEVEL = "VipLevel";
	private final String OVERSEAS_ROLELEVEL = "RoleLevel";
	private final String OVERSEAS_LOGIN = "Login";
	
	
	public static NxCollect getInstance() {
		return NxCollect.instance;
	}

	/**
	 * Only the Facebook wrapper receives the application-level creation call.
	 */
	public void CollectOnAppCreate(Application application) {
		_LOGGER.debug("CollectOnAppCreate");
		NxFaceBookCollect.getInstance().onAppCreate(application);
	}
	
    public void CollectOnCreate(Activity activity) {
		_LOGGER.debug("CollectOnCreate");
		NxAppsFlyer.getInstance().onCreate(activity);
        NxGoogleAdwords.getInstance().onFirstLaunch(activity);
    }

    public void CollectOnStart(Activity activity) {
    }

    public void CollectOnStop(Activity activity) {

    }

	public void CollectActionAdsEventFunction(Activity activity,
                                              String trackEvent, String value, int num_value) {
        _LOGGER.debug("CollectActionAdsEventFunction");
        _LOGGER.debug("activity", activity);
        _LOGGER.debug("trackEvent", trackEvent);
        _LOGGER.debug("value", value);
        _LOGGER.debug("numValue", num_value);

        // value carries strings such as an account, a user id or "productId,price", while
        // num_value carries the level for tutorial, VIP and role level events.
        if (OVERSEAS_REGISTRATION.equals(trackEvent)) {
            this.CollectGameRegistered(activity, value);
        } else if (OVERSEAS_CREATEROLE.equals(trackEvent)) {

        } else if (OVERSEAS_TUTORIAL.equals(trackEvent)) {
            this.CollectTutorialCompletion(activity, num_value);
        } else if (OVERSEAS_VIPLEVEL.equals(trackEvent)) {
        	this.CollectRoleVipLevel(activity, num_value);
        } else if (OVERSEAS_ROLELEVEL.equals(trackEvent)) {
        	this.CollectRoleLevel(activity, num_value);
        } else if (OVERSEAS_LOGIN.equals(trackEvent)) {
        	this.CollectLogin(activity, value);
        } else if (OVERSEAS_REVENUE.equals(trackEvent)) {
        	this.CollectRevenue(activity, value);
        }
    }

	/**
	 * 收集登录信息
	 *
	 * @param context
	 */
	public void CollectLogin(Activity context, final String userId) {
		_LOGGER.debug("CollectLogin");
		_LOGGER.debug("context", context);
		_LOGGER.debug("value", userId);

		// Forwarded on every call with no stored flag; only AppsFlyer and Facebook receive the
		// user id.
		NxAppsFlyer.getInstance().onLogin(context, userId);
		NxGoogleAdwords.getInstance().onLogin(context);
		NxFaceBookCollect.getInstance().onLogin(context,userId);
	}

	/**
	 * 收集角色等级
	 *
	 * @param context
	 */
	private void CollectRoleLevel(Activity context, int roleLevel) {
		_LOGGER.debug("CollectRoleLevel");
		_LOGGER.debug("context", context);
		_LOGGER.debug("roleLevel", roleLevel);

		String AF_COLLECT = "AFCollect";
		// Milestone flags live in the private "AFCollect" preferences file, the same file that
		// holds the tutorial flag.
		SharedPreferences sp = context.getSharedPreferences(AF_COLLECT, Context.MODE_PRIVATE);

		boolean isTutoCompleted = sp.getBoolean(OVERSEAS_TUTORIAL, false);

		// Each milestone fires at most once, because the flag is committed before the SDK calls
		// and later calls at or above the level skip it. A jump past several levels fires all of
		// them in one call. For example, a first call with roleLevel 35 sets the 17, 20, 30 and 21
		// flags and sends 35 three times to Facebook and Google Ads and once to AppsFlyer; a later
		// call with 41 sends only the level 40 event.
		if (!sp.getBoolean("level_reach17", false) && roleLevel >= 17) {
			Editor e = sp.edit();
			e.putBoolean("level_reach17", true);
			e.commit();

			NxFaceBookCollect.getInstance().onRoleLevel(context, roleLevel);
			NxGoogleAdwords.getInstance().onRoleLevel(context, roleLevel);
		}

		if (!sp.getBoolean("level_reach20", false) && roleLevel >= 20) {
			Editor e = sp.edit();
			e.putBoolean("level_reach20", true);
			e.commit();

			NxFaceBookCollect.getInstance().onRoleLevel(context, roleLevel);
			NxGoogleAdwords.getInstance().onRoleLevel(context, roleLevel);
		}

		if (!sp.getBoolean("level_reach30", false) && roleLevel >= 30) {
			Editor e = sp.edit();
			e.putBoolean("level_reach30", true);
			e.commit();

			NxFaceBookCollect.getInstance().onRoleLevel(context, roleLevel);
			NxGoogleAdwords.getInstance().onRoleLevel(context, roleLevel);
		}

		if (!sp.getBoolean("level_reach40", false) && roleLevel >= 40) {
			Editor e = sp.edit();
			e.putBoolean("level_reach40", true);
			e.commit();

			NxFaceBookCollect.getInstance().onRoleLevel(context, roleLevel);
			NxGoogleAdwords.getInstance().onRoleLevel(context, roleLevel);
		}

		// 21
        if (!sp.getBoolean("level_reach21", false) && roleLevel >= 21) {
            Editor e = sp.edit();
            e.putBoolean("level_reach21", true);
            e.commit();

            NxAppsFlyer.getInstance().onRoleLevel(context,roleLevel);
        }

    }

	private void CollectRoleVipLevel(Activity activity, int num_value) {
		_LOGGER.debug("CollectRoleVipLevel");
		_LOGGER.debug("context", activity);
		_LOGGER.debug("vipLevel", num_value);

		// There is no stored flag, so every VIP level update is forwarded.
		NxFaceBookCollect.getInstance().onRoleVipLevel(activity, num_value);
		NxGoogleAdwords.getInstance().onRoleVipLevel(activity, num_value);
	}


	/*
	 * anysdkRoleCreate for AppsFlyer
	 */
	private void CollectGameRoleCreate(Activity activity, String serverName) {
        _LOGGER.debug("CollectGameRoleCreate===========");
        _LOGGER.debug("serverName:{" + serverName + "}");
        _LOGGER.debug("===========CollectGameRoleCreate");

		NxAppsFlyer.getInstance().onCreateRole(activity, serverName);
	}

	/*
	 * TutorialCompletion
	 */
	private void CollectTutorialCompletion(Activity activity, int roleLevel) {
        _LOGGER.debug("CollectTutorialCompletion===========");
        _LOGGER.debug("roleLevel:{" + roleLevel + "}");
        _LOGGER.debug("===========CollectTutorialCompletion");

		String AF_COLLECT = "AFCollect";
        SharedPreferences sp = activity.getSharedPreferences(AF_COLLECT, Context.MODE_PRIVATE);
        // 收集新手引导
        boolean completion = sp.getBoolean(OVERSEAS_TUTORIAL, false);
        _LOGGER.debug("completion", completion);
        // The event is sent once, on the first call with a roleLevel of 5 or more. A call below 5
        // leaves the flag unset, so a later call can still send it.
        if (!completion) {
            if (roleLevel >= 5) {
            	Editor e = sp.edit();
            	// CollectRoleLevel reads this flag from the same file.
            	e.putBoolean(OVERSEAS_TUTORIAL, true);
            	e.commit();

				NxAppsFlyer.getInstance().onFinishTutorial(activity);
                NxGoogleAdwords.getInstance().onFinishTutorial(activity);
                NxFaceBookCollect.getInstance().onFinishTutorial(activity);
            }
        }
	}

	/*
	 * CollectGameRegistered
	 */
	private void CollectGameRegistered(Activity activity, String account) {
        _LOGGER.debug("CollectGameRegistered===========");
        _LOGGER.debug("activity", activity);
        _LOGGER.debug("account", account);

        //A user registered  
        SharedPreferences sp = activity.getSharedPreferences(
                "SNAIL_MARKET", Context.MODE_PRIVATE); 

        // 收集注册信息
        boolean isRegistration = sp.getBoolean("isRegistration", false);
        _LOGGER.debug("isRegistration", isRegistration);
        // The flag is written only after all three SDK calls return, so if one of them throws, the
        // next registration event retries all three.
        if (!isRegistration) {
            NxAppsFlyer.getInstance().onRegistered(activity, account);
            NxGoogleAdwords.getInstance().onRegistered(activity);
            NxFaceBookCollect.getInstance().onRegistered(activity, account);

            Editor e = sp.edit();
            e.putBoolean("isRegistration", true);
            e.commit();
        }
	}

    /*
     * CollectGameRevenue
     */
	public void CollectRevenue(Activity activity, String value) {
        // Expects "productId,price": for example, "gem_100,0.99" gives productId gem_100 and price
        // 0.99, which is passed on as a string. Fields after the second are ignored, and a null or
        // empty value, or one without a comma, is logged as an error and dropped.
        String[] paramStr = value == null ? null : value.split(",");
        if (value == null || "".equals(value) || paramStr == null || paramStr.length < 2) {
            _LOGGER.error("CollectGameRevenue value error");
            return;
        }

        // revenue
        String productId = paramStr[0];
        String price = paramStr[1];
        _LOGGER.debug("CollectGameRevenue===========");
        _LOGGER.debug("price:{" + price + "}");
        _LOGGER.debug("productId:{" + productId + "}");
        _LOGGER.debug("===========CollectGameRevenue");

        NxAppsFlyer.getInstance().onPurchase(activity, price, productId);
        // Google Ads receives only that a purchase happened, not the product or the price.
        NxGoogleAdwords.getInstance().onRevenue(activity);
        NxFaceBookCollect.getInstance().onPurchase(activity, price, productId);
	}
}
