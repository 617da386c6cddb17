/*
 * Exposes three role-service calls (save role, query role, check account info) that validate their
 * arguments, build a signed session and send it through one shared HTTP helper. Each public call
 * first stores the Context in the engine, then reports the first empty required field through the
 * callback as a JSON error, or else hands a session to cyrorelHttpRequest. That helper maps every
 * success or failure to one Callback invocation, with failures as {"errorcode","errormsg"} JSON.
 * The static sandbox flag picks both the host and the credentials, so it must be set before any
 * call.
 */
package com.snail.role;

import android.content.Context;
import android.text.TextUtils;

import com.snail.role.session.AccountInfoCheckSession;
import com.snail.role.session.QueryRoleSession;
import com.snail.role.session.SaveRoleSession;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.OnHttpResultListener;
import com.cyrorel.os.MyEngine;
import com.cyrorel.utils.LogUtil;
import com.cyrorel.utils.ResUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SnailRoleManager {
    public static final String TAG = "@SnailSDK";
    /**
     * Read whenever a session is constructed (by getHost and BaseHttpSession.getSecurity), so
     * changing it later does not affect a session already built.
     */
    private static boolean isSandBox = false;

    public static void setSandBox(boolean use) {
        isSandBox = use;
    }

    public static boolean isSandBox() {
        return isSandBox;
    }

    public interface Callback {
        void onCallback(boolean result, String data, String errorMsg);
    }

    public static String getHost() {
        return initHost();
    }

    /**
     * Recomputed on every call, with no caching.
     */
    private static String initHost() {
        String host;
        if (isSandBox) {
            host = "https://sandbox.api.example";
            try {
                // A defined resource string overrides the built-in default; if the lookup throws,
                // the default is kept.
                host = ResUtil.getString("snail_role_sandbox_host");
            } catch (Exception e) {
            }
        } else {
            host = "https://passport.api.example";
            try {
                host = ResUtil.getString("snail_role_official_host");
            } catch (Exception e) {
            }
        }
        return host;
    }

    /**
     * Returns false only for a null context; callers then return without invoking their callback
     * at all.
     */
    private static Boolean initContext(Context context) {
        if (context == null) {
            LogUtil.d(TAG, "initContext--context is null");
            return false;
        }
        LogUtil.d(TAG, "initContext--context is " + context);
        MyEngine.getEngine().setContext(context);
        return true;
    }

    /**
     * Builds a two-key JSON error, e.g. ("404", "x") gives {"errorcode":"404","errormsg":"x"}; a
     * null msgContent leaves errormsg out, because org.json drops null values.
     */
    protected static  String formatErrorMsg(String msgCode, String msgContent) {
        try {
            JSONObject errorInfo = new JSONObject();
            errorInfo.put("errorcode", msgCode);
            errorInfo.put("errormsg", msgContent);
            return errorInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // An empty string, not null, is what the callback receives if JSON building fails.
            return "";
        }
    }

    /**
     * Fixed code -10001; the message is the field label followed by the resource text, e.g. label
     * "gameId" plus that text.
     */
    protected static String formatErrorMsgIsNull(final String errorMsg) {
        try {
            String msgCode = "-10001";
            String msgContent = errorMsg + ResUtil.getString("snail_role_error_10001");
            JSONObject errorInfo = new JSONObject();
            errorInfo.put("errorcode", msgCode);
            errorInfo.put("errormsg", msgContent);
            return errorInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sends the session and turns the outcome into exactly one callback call, true with the
     * response body on success, false with formatted error JSON on failure.
     */
    public static void cyrorelHttpRequest(final Context context, final Callback callback,
                                               final HttpSession httpSession) {
        HttpApp app = new HttpApp(context);
        // With the dialog and the error toast off, errors reach the user only through the
        // callback.
        app.setDialogUseful(false);
        app.setShowErrorToast(false);
        app.setOnHttpResultListener(new OnHttpResultListener() {
            @Override
            public void onHttpResult(HttpResult httpResult) {
                if (httpResult.isSuccess()) {// success
                    final String data = (String) httpSession.getResponseData();
                    if (callback != null) {
                        callback.onCallback(true, data, null);
                    }
                } else {// fail
                    // The HTTP status becomes the errorcode for every failure path except the
                    // server-supplied JSON code below.
                    int tipCode = httpSession.getResponseCode();
                    String tip = null;
                    if (httpResult.getHttpError() == HttpResult.HttpError.CONNECT_FAILED) {
                        tip = ResUtil.getString("snail_role_http_connect_error");
                    } else if (httpResult.getHttpError() == HttpResult.HttpError.CONNECT_TIME_OUT) {
                        tip = ResUtil.getString("snail_role_http_connect_time_out_error");
                    } else if (httpResult.getHttpError() == HttpResult.HttpError.RESPONSE_ERROR) {
                        // With an error body, the server's own JSON message is preferred over a
                        // generic text.
                        if (httpSession.getErrorInputStream() != null) {
                            tip = (String) httpSession.getResponseData();
                            JSONObject error;
                            try {
                                // An empty error body yields the generic unknown message and
                                // returns early, skipping the final callback.
                                if (tip == null) {
                                    if (callback != null) {
                                        callback.onCallback(false, null,
                                                formatErrorMsg(tipCode + "",
                                                        ResUtil.getString("snail_role_http_connect_unknown")));
                                    }
                                    return;
                                } else {
                                    error = new JSONObject(tip);
                                    // Only bodies carrying "message" are reported with the
                                    // server's code; otherwise control falls through and the raw
                                    // body becomes the tip.
                                    if (error.has("message") && callback != null) {
                                        // Code "-1" gets a fixed message in place of the server's
                                        // text.
                                        if (error.getString("code").equals("-1")) {
                                            callback.onCallback(false, null, formatErrorMsg(
                                                    "-1", "通行证状态异常，请联系客服"));
                                        } else {
                                            callback.onCallback(false, null, formatErrorMsg(
                                                    error.get("code") + "", error.getString("message")));
                                        }
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or a "message" without "code", lands
                                // here and falls through with the raw body as tip.
                                e.printStackTrace();
                            }
                        } else {
                            // Without an error body, the first extra value from the result is
                            // appended to the resource text.
                            tip = ResUtil.getString("snail_role_http_response_error") + httpResult.getExtra()[0];
                        }
                    } else if (httpResult.getHttpError() == HttpResult.HttpError.ERROR) {
                        tip = ResUtil.getString("snail_role_http_connect_unknown");
                    } else if (httpResult.getHttpError() == HttpResult.HttpError.OUT_OF_MEMORY) {
                        tip = ResUtil.getString("snail_role_http_out_of_memory");
                    }
                    // Error kinds not matched above leave tip null, so errormsg is absent from the
                    // JSON.
                    if (callback != null) {
                        callback.onCallback(false, null, formatErrorMsg(tipCode + "", tip));
                    }
                }
            }
        });
        app.request(httpSession);
    }

    /**
     *
     * saveRole
     *
     * @param gameId 游戏标识
     * @param roleType  角色类型
     * @param role 用户角色
     * @param account 用户在游戏内注册的账号，以GBK编码发送
     * @param type 区别更新还是插入操作
     * @param serverId 服务器id
     * @param realName 姓名
     * @param identity 身份证号
     */
    public static void saveRole(Context context, String gameId, String roleType, String role, String account, String type,
                                String serverId, String realName, String identity,  Callback callback) {

        // Runs before validation, so the engine context is set even when an argument is then
        // rejected.
        if (!initContext(context))
            return;

        // Required fields are checked in the order gameId, roleType, role, account; only the first
        // empty one is reported.
        if (TextUtils.isEmpty(gameId)) {
            if (callback != null) {
                callback.onCallback(false, null, formatErrorMsgIsNull("gameId"));
            }
            return;
        }
        if (TextUtils.isEmpty(roleType)) {
            if (callback != null) {
                callback.onCallback(false, null, formatErrorMsgIsNull("角色类型"));
            }
            return;
        }
        if (TextUtils.isEmpty(role)) {
            if (callback != null) {
                callback.onCallback(false, null, formatErrorMsgIsNull("角色"));
            }
            return;
        }
        if (TextUtils.isEmpty(account)) {
            if (callback != null) {
                callback.onCallback(false, null, formatErrorMsgIsNull("账号"));
            }
            return;
        }

        // type, serverId, realName and identity are not validated; null ones are dropped by
        // addBillingPair and so never reach dataInfo.
        SaveRoleSession session = new SaveRoleSession(gameId, roleType, role, account, type, serverId, realName, identity);
        cyrorelHttpRequest(context, callback, session);

    }

    /**
     *queryRole
     *
     * @param gameId 游戏标识
     * @param account 用户在游戏内注册的账号，以GBK编码发送
     * @param serverId  服务区id
     */
    public static void queryRole(Context context, String gameId, String account, String serverId, Callback callback) {

        if (!initContext(context))
            return;

        // All three of gameId, account and serverId are required, checked in that order.
        if (TextUtils.isEmpty(gameId)) {
            if (callback != null) {
                callback.onCallback(false, null, formatErrorMsgIsNull("gameId"));
            }
            return;
        }
        if (TextUtils.isEmpty(account)) {
            if (callback != null) {
                callback.onCallback(false, null, formatErrorMsgIsNull("账号"));
            }
            return;
        }
        if (TextUtils.isEmpty(serverId)) {
            if (callback != null) {
                callback.onCallback(false, null, formatErrorMsgIsNull("serverId"));
            }
            return;
        }

        QueryRoleSession session = new QueryRoleSession(gameId, account, serverId);
        cyrorelHttpRequest(context, callback, session);

    }

    /**
     *checkAccountInfo
     *
     * @param identity 身份证号
     * @param account 游戏账号
     * @param realName 姓名
     */
    public static void checkAccountInfo(Context context, String identity, String account, String realName,
                                        Callback callback) {

        // Identity, account and realName are all required, checked in that order.
        if (!initContext(context))
            return;

        if (TextUtils.isEmpty(identity)) {
            if (callback != null) {
                callback.onCallback(false, null, formatErrorMsgIsNull("身份证号"));
            }
            return;
        }
        if (TextUtils.isEmpty(account)) {
            if (callback != null) {
                callback.onCallback(false, null, formatErrorMsgIsNull("账号"));
            }
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            if (callback != null) {
                callback.onCallback(false, null, formatErrorMsgIsNull("姓名"));
            }
            return;
        }
        AccountInfoCheckSession session = new AccountInfoCheckSession(identity, account, realName);
        cyrorelHttpRequest(context, callback, session);

    }

}
