/*
 * Singleton facade for the game's platform calls: most methods log a marker and hand their
 * arguments unchanged to the shared ynActivityPlatform instance held in a static field.
 * platformInit also stores the activity, listener and country string on this instance before
 * passing them on. The other forwarding methods use the arguments passed to them, not these stored
 * values.
 */
package com.tortetro.anysdk.handler;

import android.app.Activity;
import android.content.Intent;

import com.tortetro.joinutil.SnailAnySDKListener;

import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

public class NxPlatform {
    private static final String TAG = "NxPlatform";
    private static NxPlatform instance = new NxPlatform();

    /**
     * Obtained once when NxPlatform is loaded, and shared by every call made through this class.
     */
    public static ynActivityPlatform ynPlatform = ynActivityPlatform.getInstance();

    public static Logger _logger = LoggerFactory.getLogger(NxPlatform.class);

    public Activity myActivity;
    public SnailAnySDKListener _snailAnySDKListener;

    /**
     * Holds the gameCountry string passed to platformInit.
     */
    public String _language;

    public static NxPlatform getInstance() {
        return NxPlatform.instance;
    }

    public void platformInit(Activity context, SnailAnySDKListener snailAnySDKListener, String gameCountry) {
        _logger.debug("===========NxPlatform platformInit");
        // Each call overwrites the stored activity, listener and country, so the most recent init
        // is the one kept.
        myActivity = context;
        _snailAnySDKListener = snailAnySDKListener;
        _language = gameCountry;

        ynPlatform.ynPlatformInit(context, snailAnySDKListener, gameCountry);
    }
    
    /*
     *  set Debug Mode
     */
    public void setDebugMode(boolean debugMode) {
        _logger.debug("===========NxPlatform setDebugMode");
    }
 
    /*
     *  Login
     */
    public void platformLogin(Activity activity) {
        _logger.debug("===========NxPlatform platformLogin");

        // The activity argument is not passed on, since this platform call takes no arguments.
        ynPlatform.ynPlatformOnLogin();
    }
    
    /*
     *  Create Role
     */
    public void platformCreateRole(Activity activity, String roleName, String roleId, String areaId, String areaName, String extra) {
        _logger.debug("===========NxPlatform platformCreateRole");
        ynPlatform.ynPlatformOnCreateRole(activity, roleName, roleId, areaId, areaName, extra);
    }
    
    /*
     *  Role Level Up
     */
    public void platformRoleLevelUp(Activity activity, int roleLevel, String roleName, String roleId, String areaId, String areaName, String extra) {
        _logger.debug("===========NxPlatform platformRoleLevelUp");
        ynPlatform.ynPlatformRoleLevelUp(activity, roleLevel, roleName, roleId, areaId, areaName, extra);
    }
    
    /*
     *  Switch Account
     */
    public void platformSwitchAccount(Activity activity) {
        _logger.debug("================NxPlatform platformSwitchAccount");
        ynPlatform.ynPlatformSwitchAccount(activity);
    }
    
    /*
     *  Logout
     */
    public void platformLogout(Activity activity) {
        _logger.debug("===========NxPlatform platformLogout");
        
    }

    /**
     * 收集广告事件
     * @param context
     * @param trackEvent
     * @param num_value
     */
    public void platformCollectActionAdsEventFunction(Activity context, String trackEvent, String value, int num_value) {
        // Unlike the other forwarders this one logs nothing, and the event name, string value and
        // number pass through untouched.
        ynPlatform.ynPlatformCollectActionAdsEventFunction(context, trackEvent, value, num_value);
    }

    /*
     * Submit LoginDetailsInfo when loginOK
     */
    public void platformSubmitLoginInfo(Activity activity, int roleLevel, String roleName, String roleId, int vip, String areaId, String areaName, String snailUserId, String extra) {
        _logger.debug("===========NxPlatform platformSubmitLoginInfo");

        // Role, VIP and account details are passed in the order given, with snailUserId just
        // before extra.
        ynPlatform.ynPlatformSubmitLoginInfo(activity, roleLevel, roleName, roleId, vip, areaId, areaName, snailUserId, extra);
    }
    
    /*
     *  Create OrderNo for purchase first
     */
    public void platformCreateOrderNo(Activity activity, String serverId, String accountId, String extra) {
        _logger.debug("===========NxPlatform platformCreateOrderNo");

        // The server id, account id and extra pass through unchanged, and the method returns
        // nothing to its caller.
        ynPlatform.ynPlatformCreateOrderNo(activity, serverId, accountId, extra);
    }
    
    /*
     * Purchase
     */
    public void platformCallPay(Activity activity, String serial, String productId, int amount, float price, String productName, String desc, String userId, String fontUrl, String backUrl, String token, String channelOrder, String signature, String extra) {
        _logger.debug("===========NxPlatform platformCallPay");

        // Both prices go through as given, amount as an int and price as a float, with no
        // conversion between them.
        ynPlatform.ynPlatformCallPay(activity, serial, productId, amount, price,productName, desc, userId, fontUrl, backUrl, token, channelOrder, signature, extra);
    }
 

    /**
     * callExitGame exit the game
     */
    public void callExitGame(Activity activity) {

        // The activity argument is not forwarded, since the exit call takes none.
        ynPlatform.ynPlatformExitGame();
    }

    /*
     * callback
     */
    public void platformOnActivityResult(int requestCode, int resultCode, Intent data) {

        // Relays activity results unchanged; the platform sees them through this class only when
        // the host activity calls this from its own onActivityResult.
        ynPlatform.ynPlatformOnActivityResult(requestCode, resultCode, data);

    }

    /**
     * Permission callback
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void callOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    /*
     * platformEnterUserCenter
     */
    public void platformEnterUserCenter(Activity activity) {

    }
}
