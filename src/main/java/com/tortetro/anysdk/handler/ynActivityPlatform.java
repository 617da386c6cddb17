/*
 * Connects a game's SDK calls to the Gosu login and payment SDK, to Gosu's Firebase event helper
 * and to GTrackingManger, and reports results back through a SnailAnySDKListener. ynPlatformInit
 * must run first: it stores the activity and listener, reads manifest meta-data, initializes Gosu
 * and Firebase, and fills the product-to-event map that later calls depend on. Static fields carry
 * state between calls. ynPlatformSubmitLoginInfo records the server and role name that later
 * tracking events reuse, and ynPlatformCreateOrderNo records the account and server that
 * ynPlatformCallPay sends. A create-role call only sets a flag, and the next submit-login-info
 * call acts on it.
 */
package com.tortetro.anysdk.handler;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talrenix.BillingCallback;
import com.talrenix.BillingCallbackResult;
import com.talrenix.BillingService;
import com.talrenix.data.DataCache;
import com.google.firebase.FirebaseApp;
import com.gosu.gstracking.GTrackingManger;
import com.gosu.sdk.DialogLoginID;
import com.gosu.sdk.Gosu;
import com.gosu.sdk.utils.GosuSDKConstant;
import com.snail.mobilesdk.helper.SnailUtil;
import com.tortetro.joinutil.SnailAnySDKListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import snail.anysdk.utils.Utils;
import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

public class ynActivityPlatform {
    public static Logger _logger = LoggerFactory.getLogger(ynActivityPlatform.class);
    /**
     * Receives login, order-number and payment results; set by ynPlatformInit and called from the
     * SDK callbacks.
     */
    public static SnailAnySDKListener anySDKListener;
    /**
     * Activity passed to ynPlatformInit; ynPlatformExitGame finishes it.
     */
    public static Activity mActivity;
    public static String _gameID = "";
    /**
     * Read from manifest meta-data in ynPlatformInit and passed to BillingService.createThirdOrder
     * as the channel.
     */
    public static String _channelID = "";
    /**
     * Account ID stored by ynPlatformCreateOrderNo and later sent with the payment request in
     * ynPlatformCallPay.
     */
    public static String _snailAccountID = "";
    public static String _productID = "";
    /**
     * Server ID, written by both submit-login-info and order creation; tracking events and
     * payments read whichever value was written last.
     */
    public static String _serviceID = "";
    public static String _username = "";
    /**
     * Role name from the last submit-login-info call; makeJsonPutEvent and the tracking branches
     * use it, and it stays "" until that call.
     */
    private static String _roleName = "";
    /**
     * Taken from the SNAIL_DEBUG_MODE meta-data flag; when true, order creation switches DataCache
     * to sandbox.
     */
    private boolean isDebug = false;
    /**
     * Gosu shared instance cached in ynPlatformInit; the pause, resume and destroy hooks skip
     * their calls while it is still null.
     */
    private Gosu mGosu = null;
    /**
     * Set by ynPlatformOnCreateRole and cleared by the next ynPlatformSubmitLoginInfo, so
     * role-creation events are sent once per creation.
     */
    private boolean isCreateRole = false;
    /**
     * Maps the first comma-separated part of a Revenue value to the event name sent to both
     * trackers; built in ynPlatformInit.
     */
    private static Map<String, String> goiquaMap;

    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance call, so the
     * instance is created lazily and only once.
     */
    private static class ynActivityPlatformInstance {
        private static ynActivityPlatform instance = new ynActivityPlatform();
    }

    public static ynActivityPlatform getInstance() {
        return ynActivityPlatformInstance.instance;
    }

    //初始化SDK
    public void ynPlatformInit(Activity pactivity, SnailAnySDKListener listener, String lang) {
        // Stored before any SDK setup so that callbacks and later methods can reach the activity
        // and listener.
        mActivity = pactivity;
        anySDKListener = listener;

        // If the package lookup fails, the error is logged, isDebug keeps its earlier value (false
        // on a first call), and setup of Gosu and Firebase still continues.
        try {
            _gameID = Utils.getMeta("SNAIL_GAME_ID", mActivity);
            _channelID = Utils.getMeta("SNAIL_CHANNEL_ID", mActivity);
            // Bundle.getBoolean returns false when the key is absent, so debug mode is off unless
            // the manifest sets it.
            isDebug = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA).metaData.getBoolean("SNAIL_DEBUG_MODE");

            _logger.debug("===========ynPlatformInit============ _gameID " + _gameID);
            _logger.debug("===========ynPlatformInit============ _channelID " + _channelID);
            _logger.debug("===========ynPlatformInit============ isDebug " + isDebug);
            _logger.debug("===========ynPlatformInit============ language " + lang);

        } catch (PackageManager.NameNotFoundException e) {
            _logger.error(e.getStackTrace().toString());
        }

        // The language is always set to "vi"; the lang argument is only logged.
        SnailUtil.setSelectedLanguage("vi");

        // Gosu is initialized before its shared instance is cached, so mGosu refers to the
        // initialized object.
        Gosu.getSharedInstance().initialize(mActivity, "YOUR_GOSU_CLIENT_ID");

        mGosu = Gosu.getSharedInstance();

        FirebaseApp.initializeApp(pactivity);

        GTrackingManger.getInstance().trackingStartTrial();

        // Built here so that Revenue events passed to ynPlatformCollectActionAdsEventFunction can
        // be looked up later.
        initGoiquaMap();
    }

    /**
     * Shows the Gosu login dialog. On success it stores the account name and passes the listener
     * the user ID, the account, a login string and the fixed value 1.
     */
    public void ynPlatformOnLogin() {

        mGosu.showLogin(new DialogLoginID.OnLoginListener() {
            @Override
            public void onLoginSuccessful(String userId, String account, String access_token) {
                // The token and user ID are joined right after the prefix with no separator before
                // the token; for example, token "abc" and user "42" give "#gosu_gmidabc,42".
                String loginStr = "#gosu_gmid" + access_token + "," + userId;
                _username = account;
                _logger.debug("==================ynPlatformOnLogin  onLoginSuccessful userId:" + userId + " account:" + account);

                anySDKListener.onLoginSuccess(userId, account, loginStr, 1);
            }

            @Override
            public void onLoginFailed() {
                // Only logged; the listener is not told about a failed login.
                _logger.debug("==================ynPlatformOnLogin  onLoginFailed");
            }
        });
    }

    /**
     * Logs out first, and only after a successful logout shows the login dialog again, with the
     * same success handling as ynPlatformOnLogin. If logout fails, nothing further happens.
     */
    public void ynPlatformSwitchAccount(Activity unityPlayerActivity) {

        mGosu.logOut(new DialogLoginID.OnLogoutListener() {

            @Override
            public void onLogoutSuccessful() {
                _logger.debug("==================onLogoutSuccessful");

                mGosu.showLogin(new DialogLoginID.OnLoginListener() {
                    @Override
                    public void onLoginSuccessful(String userId, String account, String access_token) {
                        String loginStr = "#gosu_gmid" + access_token + "," + userId;
                        _username = account;
                        _logger.debug("==================ynPlatformOnLogin  onLoginSuccessful userId:" + userId + " account:" + account);
                        anySDKListener.onLoginSuccess(userId, account, loginStr, 1);
                    }

                    @Override
                    public void onLoginFailed() {
                        _logger.debug("==================ynPlatformOnLogin  onLoginFailed");

                    }
                });

            }

            @Override
            public void onLogoutFailed() {
                _logger.debug("==== ynPlatformExitGame ===== onLogoutFailed:");
            }
        });
    }

    /**
     * Each recognised trackEvent name has its own branch, and the branches are checked one after
     * another. Unknown names send nothing.
     */
    public void ynPlatformCollectActionAdsEventFunction(Activity activity, final String trackEvent, final String value, final int numValue) {
        _logger.debug("===========ynPlatformCollectActionAdsEventFunction trackEvent:" + trackEvent);
        _logger.debug("===========ynPlatformCollectActionAdsEventFunction value:" + value);
        _logger.debug("===========ynPlatformCollectActionAdsEventFunction numValue:" + numValue);

        if (trackEvent.equals("FirstPurchase")) {
            // The two trackers receive different spellings: GTrackingManger gets "First_purchase"
            // and Firebase gets "First_Purchase".
            makeJsonPutEvent("First_purchase");
            makeJsonPutEventFire("First_Purchase", _roleName, _serviceID);
        }

        if (trackEvent.equals("CheckinDay")) {
            // A negative day returns without sending. Day 3, for example, sends
            // "user_checkinday_3" to both trackers.
            if (numValue < 0) {
                return;
            }
            makeJsonPutEvent("user_checkinday_" + numValue);
            makeJsonPutEventFire("user_checkinday_" + numValue, _roleName, _serviceID);
        }

        if (trackEvent.equals("Revenue")) {
            // Only the part before the first comma is used as the map key. A value with no comma
            // is used whole, and an unmapped key is logged and dropped in makeJsonPutEventGoiqua.
            String[] values = value.split(",");
            String goiquaKey = values[0];
            makeJsonPutEventGoiqua(goiquaKey);
        }
    }

    /**
     * Stores none of its arguments; the creation events are sent on the next
     * ynPlatformSubmitLoginInfo call, using that call's values.
     */
    public void ynPlatformOnCreateRole(final Activity activity, final String roleName, final String roleID, final String serverID, final String serverName, final String extra) {
        isCreateRole = true;
    }

    public void ynPlatformRoleLevelUp(final Activity activity, final int roleLevel, final String roleName, final String roleID, final String serverID, final String serverName, final String extra) {
        _logger.debug("===========ynPlatformRoleLevelUp roleLevel:" + roleLevel);

        // Exact matches only: the tutorial event fires for level 10, and level 65 sends an event
        // named "65"; other levels only log.
        if (roleLevel == 10) {
            GTrackingManger.getInstance().trackingTutorialCompleted();
            _logger.debug("===========ynPlatformRoleLevelUp trackingTutorialCompleted:" + roleLevel);
        }

        if (roleLevel == 65) {
            GTrackingManger.getInstance().trackingEvent(String.valueOf(roleLevel));
        }
    }

    public void ynPlatformSubmitLoginInfo(final Activity activity, final int roleLevel, final String roleName, final String roleID, final int vipLevel, final String serverID, final String serverName, final String accountID, final String extra) {

        _logger.debug("===========ynPlatformSubmitLoginInfo roleLevel", roleLevel);
        _logger.debug("===========ynPlatformSubmitLoginInfo roleName", roleName);
        _logger.debug("===========ynPlatformSubmitLoginInfo roleID", roleID);
        _logger.debug("===========ynPlatformSubmitLoginInfo vipLevel", vipLevel);
        _logger.debug("===========ynPlatformSubmitLoginInfo serverID", serverID);
        _logger.debug("===========ynPlatformSubmitLoginInfo serverName", serverName);
        _logger.debug("===========ynPlatformSubmitLoginInfo accountID", accountID);
        _logger.debug("===========ynPlatformSubmitLoginInfo extra", extra);

        // These must be set before the tracking calls below, because makeJsonPutEvent reads the
        // static role name and server.
        _serviceID = serverID;
        _roleName = roleName;



        if (isCreateRole) {
            _logger.debug("================putParams onCreateRole");
            // The flag is cleared first, so a later login submit without a new role creation does
            // not send creation events again.
            isCreateRole = false;

            // jParams and jEvent below are only built and logged; doneNRU and the Firebase calls
            // receive their own arguments.
            Map<String,String> params=new HashMap<String,String>();
            params.put("af_description", "m397");
            params.put("af_content", accountID);
            params.put("af_customer_user_id", roleID);

            JSONObject jParams = new JSONObject();

            try {
                jParams.put("event", "Done_NRU");
                jParams.put("params", new JSONObject(params));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            _logger.debug("================trackingStartTrialEventCustomAF Done_NRU " + jParams.toString());

            params=new HashMap<String,String>();
            params.put("name", roleName);
            params.put("server", serverID);

            JSONObject jEvent = new JSONObject();

            try {
                jEvent.put("event", "Create_role");
                jEvent.put("params", new JSONObject(params));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            _logger.debug("================trackingStartTrialEventCustomAF Create_role " + jEvent.toString());

            // GTrackingManger gets the creation through doneNRU with server, role ID and role
            // name, not through a JSON event.
            GTrackingManger.getInstance().doneNRU(_serviceID, roleID, roleName);

            // The Firebase Done_NRU payload uses flat keys rather than the nested "params" object
            // logged above.
            JSONObject json = new JSONObject();

            try {
                json.put("event", "Done_NRU");
                json.put("Description", "m397");
                json.put("Content", accountID);
                json.put("Customer_user_id", roleID);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Gosu.trackingEventOnFirebase("Done_NRU", json.toString());
            _logger.debug("================trackingEventOnFirebase Done_NRU "+ json.toString());

            makeJsonPutEventFire("Create_role", roleName, serverID);
        }

        // 進入遊戲
        makeJsonPutEvent("Enter_game");
        // Sent on every submit-login-info call, after any creation events.
        makeJsonPutEventFire("Enter_game", roleName, serverID);
    }

    /**
     * Does nothing unless extra contains a comma, in which case the listener never gets an order
     * number. Otherwise extra needs at least four comma-separated parts, because indexes 1 to 3
     * are read.
     */
    public void ynPlatformCreateOrderNo(final Activity activity, final String serverID, final String accountID, final String extra) {
        if (extra.contains(",")) {

            _snailAccountID = accountID;
            String[] params = extra.split(",");
            // Part 0 is skipped; for "x,p1,22000,Gold" the product is "p1", the price "22000" and
            // the name "Gold".
            String productID = params[1];
            String productPrice = params[2];
            String productName = params[3];

            _productID = productID;
            _serviceID  = serverID;

            _logger.debug(" ===== platformCreateOrderNo ===== productPrice:" + productPrice);
            _logger.debug(" ===== platformCreateOrderNo ===== productName:" + productName);
            _logger.debug(" ===== platformCreateOrderNo ===== snailAccountID:" + accountID);
            _logger.debug(" ===== platformCreateOrderNo ===== productID:" + productID);
            _logger.debug(" ===== platformCreateOrderNo ===== productPrice:" + productPrice);
            _logger.debug(" ===== platformCreateOrderNo ===== productName:" + productName);
            _logger.debug(" ===== platformCreateOrderNo ===== extra:" + extra);
            _logger.debug(" ===== platformCreateOrderNo ===== _username:" + _username);
            _logger.debug(" ===== platformCreateOrderNo ===== _channelID:" + _channelID);
            _logger.debug(" ===== platformCreateOrderNo ===== serverID:" + serverID);
            _logger.debug(" ===== platformCreateOrderNo ===== isDebug:" + isDebug);


            if (isDebug) {
                // This method only ever sets sandbox mode to true and never resets it to false.
                DataCache.getInstance().isSandbox = true;
            }

            BillingCallback callback = new BillingCallback();
            // Only a create-order result with code 1 reaches the listener, which gets result[0] as
            // the order number and an empty second argument; other results are only logged.
            callback.addAction(BillingCallback.ACTION_CREATE_ORDER, new BillingCallbackResult() {

                @Override
                public void onResult(int resultCode, String action, String[] result) {
                    _logger.debug("onResult resultCode = " + resultCode + " action = " + action);
                    if (BillingCallback.ACTION_CREATE_ORDER.equals(action) && resultCode == 1) {
                        String orderNo = result[0];
                        _logger.debug("BillingService createOrder responce " + orderNo);
                        anySDKListener.onPaymentCreateOrderNo(orderNo, "");
                    }
                }
            });

            // Only account, channel and server go to the order request; the parsed product fields
            // are stored or logged.
            BillingService.createThirdOrder(activity, accountID, _channelID, serverID, null, callback);
        }
    }

    /**
     * Sends the Gosu in-app payment using state from earlier calls: the server from
     * submit-login-info or order creation, the account stored by ynPlatformCreateOrderNo, and
     * GosuSDKConstant.username rather than _username.
     */
    public void ynPlatformCallPay(final Activity activity,
                                  final String serial,
                                  final String productID,
                                  final int amount,
                                  final float price,
                                  final String productName,
                                  final String desc,
                                  final String userID,
                                  final String fontURL,
                                  final String backURL,
                                  final String token,
                                  final String channelOrder,
                                  final String signature,
                                  final String extra
    ) {
        _logger.debug("==== ynPlatformCallPay serial:" + serial);
        _logger.debug("==== ynPlatformCallPay ===== productID:" + productID);
        _logger.debug("==== ynPlatformCallPay ===== amount:" + amount);
        _logger.debug("==== ynPlatformCallPay ===== price:" + price);
        _logger.debug("==== ynPlatformCallPay ===== String.valueOf((int)price):" + (int) price);
        _logger.debug("==== ynPlatformCallPay ===== productName:" + productName);
        _logger.debug("==== ynPlatformCallPay ===== desc:" + desc);
        _logger.debug("==== ynPlatformCallPay ===== userID:" + userID);
        _logger.debug("==== ynPlatformCallPay ===== fontURL:" + fontURL);
        _logger.debug("==== ynPlatformCallPay ===== backURL:" + backURL);
        _logger.debug("==== ynPlatformCallPay ===== token:" + token);
        _logger.debug("==== ynPlatformCallPay ===== channelOrder:" + channelOrder);
        _logger.debug("==== ynPlatformCallPay ===== signature:" + signature);
        _logger.debug("==== ynPlatformCallPay ===== extra:" + extra);


        _logger.debug("==== ynPlatformCallPay ===== _snailAccountID:" + _snailAccountID);
        _logger.debug("==== ynPlatformCallPay ===== GosuSDKConstant.username:" + GosuSDKConstant.username);
        _logger.debug("==== ynPlatformCallPay ===== _serviceID:" + _serviceID);

        // The price is cut to an int before it becomes a string, so 22000.9f is sent as "22000".
        // serial is passed in two argument positions.
        mGosu.payment_iap(activity, GosuSDKConstant.username, productID, _serviceID, serial, productName, String.valueOf((int) price), _snailAccountID, serial, new Gosu.OnPaymentIAPListener() {
            @Override
            public void onPaymentSuccessful(String msg) {
                _logger.debug("==== onPaymentSuccessful ===== msg:" + msg);
                // On success the listener receives the SDK message with the caller's productID,
                // and then a confirmation dialog appears.
                anySDKListener.onPaySuccess(msg, productID);
                mGosu.showConfirmDialog("Success !", msg);
            }

            @Override
            public void onPaymentFailed(String msg, int resultCode, String iapToken) {
                _logger.debug("==== onPaymentFailed ===== msg:" + msg);
                _logger.debug("==== onPaymentFailed ===== msg:" + resultCode);
                _logger.debug("==== onPaymentFailed ===== iapToken:" + iapToken);
                // On failure only a dialog is shown; the listener is not called.
                mGosu.showConfirmDialog("Fail !", msg);
            }
        });
    }

    /**
     * Permission results are accepted and ignored.
     */
    public void ynPlatformOnRequestPermissionsResult(Activity openActivity, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Stop events are accepted and ignored.
     */
    public void ynPlatformOnStop(Activity activity) {

    }

    /**
     * The pause, resume and destroy hooks forward to Gosu only after ynPlatformInit has cached the
     * instance.
     */
    public void ynPlatformOnPause() {
        if (mGosu != null) {
            mGosu.gosuSDKOnPause();
        }
    }

    public void ynPlatformOnResume() {
        if (mGosu != null) {
            mGosu.gosuSDKOnResume();
        }
    }

    public void ynPlatformOnDestroy() {
        if (mGosu != null) {
            mGosu.gosuSDKOnDestroy();
        }
    }

    /**
     * Sends a JSONObject to GTrackingManger using the static role name and server, which are ""
     * until ynPlatformSubmitLoginInfo runs.
     */
    public void makeJsonPutEvent(String eventstr) {
        JSONObject jEvent = new JSONObject();

        try {
            jEvent.put("name", _roleName);
            jEvent.put("server", _serviceID);
            jEvent.put("event", eventstr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GTrackingManger.getInstance().trackingEvent(eventstr, jEvent);
    }

    /**
     * Unlike makeJsonPutEvent, this takes the role and server as arguments and sends the JSON as a
     * string to Gosu's Firebase helper.
     */
    public void makeJsonPutEventFire(String eventstr, String rolename, String serverID) {
        JSONObject jEvent = new JSONObject();

        try {
            jEvent.put("event", eventstr);
            jEvent.put("name", rolename);
            jEvent.put("server", serverID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        _logger.debug("==== makeJsonPutEventFire ===== json:" + jEvent.toString());
        Gosu.trackingEventOnFirebase(eventstr, jEvent.toString());
    }

    // 銷售金額與gosu對應
    private void initGoiquaMap() {
        // Rebuilt each time ynPlatformInit runs. The keys must match the first comma part of a
        // Revenue value exactly.
        goiquaMap = new HashMap<>();
        goiquaMap.put("sales_vn.gosu.cuuam.80vang", "goiqua_22k");
        goiquaMap.put("sales_vn.gosu.cuuam.200vang", "goiqua_69k");
        goiquaMap.put("sales_vn.gosu.cuuam.400vang", "goiqua_129k");
        goiquaMap.put("sales_vn.gosu.cuuam.800vang", "goiqua_249k");
        goiquaMap.put("sales_vn.gosu.cuuam.2000vang", "goiqua_629k");
        goiquaMap.put("sales_vn.gosu.cuuam.4000vang", "goiqua_1299k");
        goiquaMap.put("sales_vn.gosu.cuuam.8000vang", "goiqua_2199k");
        goiquaMap.put("sales_vn.gosu.cuuam.3ngay", "goiqua_3ngay");
        goiquaMap.put("sales_vn.gosu.cuuam.quytt", "goiqua_quytruongthanh");
        goiquaMap.put("sales_vn.gosu.cuuam.thethang", "goiqua_thethang");
        goiquaMap.put("sales_vn.gosu.cuuam.thequy", "goiqua_thequy");
        goiquaMap.put("sales_vn.gosu.cuuam.thenam", "goiqua_thenam");
    }

    public void makeJsonPutEventGoiqua(String goiquaKey) {
        // A missing or empty mapping is logged and nothing is sent; a match is sent to both
        // trackers under the mapped name.
        String goiqua = goiquaMap.get(goiquaKey);

        if (goiqua == null || goiqua.isEmpty()) {
            _logger.debug("==== makeJsonPutEventGoiqua ===== goiqua is null");
        } else {
            makeJsonPutEvent(goiqua);
            makeJsonPutEventFire(goiqua, _roleName, _serviceID);
        }

    }

    /**
     * The activity is finished whether logout succeeds or fails, so the game still exits when
     * logout does not complete.
     */
    public void ynPlatformExitGame() {
        mGosu.logOut(new DialogLoginID.OnLogoutListener() {
            @Override
            public void onLogoutSuccessful() {
                _logger.debug("==== ynPlatformExitGame ===== onLogoutSuccessful:");
                mActivity.finish();
            }

            @Override
            public void onLogoutFailed() {
                _logger.debug("==== ynPlatformExitGame ===== onLogoutFailed:");
                mActivity.finish();
            }
        });
    }

    public void ynPlatformOnActivityResult(int requestCode, int resultCode, Intent data) {
        // The floating-view request code goes to the floating-view handler; every other result
        // goes to Gosu's general onActivityResult, so each result takes exactly one of the two
        // paths.
        if (requestCode == GosuSDKConstant.FLOATING_RQ_CODE) {
            mGosu.checkResultForFloatingView(requestCode, resultCode, data);
        }else{
            mGosu.onActivityResult(requestCode, resultCode, data);
        }
    }
}
