/*
 * Sends three account and role requests through SnailRoleManager and turns each JSON reply into an
 * AndroidJavaBridge event. Each method starts a request and hands a Callback that parses the
 * msgcode and message fields and treats msgcode 1 as success. submitDeleteAccountOrder reports to
 * OnSubmitDeleteAccountOrder, queryDeleteAccountOrder to OnQueryDeleteAccountOrder and
 * checkAccountInfo to OnCheckAccountInfo, each with a leading 1 for success or 0 for failure, then
 * a text or value. The only shared state is the fixed gameId passed to the save and query calls.
 */
package com.pelverel.libapplicationkit;

import android.app.Activity;
import android.widget.Toast;

import com.snail.role.SnailRoleManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DelAccount{
    /**
     * Sent as the game identifier to saveRole and queryRole; checkAccountInfo does not pass it.
     */
    String gameId = "84";

    /**
     * Takes snailUserId before the role and area fields. The result is not returned; it reaches
     * the game through the callback. The activity is final so the callback can use it for its
     * Toasts.
     */
    public void submitDeleteAccountOrder(final Activity _gameActivity, String snailUserId, String roleName, String AreaId, String AreaName, String RoleId, String extension) {
        // The fixed string "1" sits in the slot after gameId, ahead of the user and role values.
        SnailRoleManager.saveRole(_gameActivity, gameId, "1", snailUserId, roleName, AreaId, AreaName, RoleId, extension, new SnailRoleManager.Callback() {

            @Override
            public void onCallback(boolean isSuccess, String jsonStr, String errorMsg) {
                // 请求结果的处理
                // isSuccess表示请求成功
                // jsonStr请求到的json格式的数据
                final List<Object> queryResult = new ArrayList<Object>();
                // Only a successful request is parsed. A reply with msgcode 1 gives the event (1,
                // fixed success text), and any other msgcode gives (0, server message): msgcode 2
                // with message "x" gives (0, "x").
                if (isSuccess) {
                    try {
                        JSONObject obj = new JSONObject(jsonStr);
                        int msgcode = obj.getInt("msgcode");
                        String msg = obj.getString("message");
                        if (msgcode != 1) {
                            queryResult.add(0);
                            queryResult.add(msg);
                            AndroidJavaBridge.getInstance().invoke("OnSubmitDeleteAccountOrder", 0, msg);
                        } else {
                            queryResult.add(1);
                            AndroidJavaBridge.getInstance().invoke("OnSubmitDeleteAccountOrder", 1, "提交成功");
                        }
                    } catch (JSONException e) {
                        // 异常的处理
                        e.printStackTrace();
                        // Reached when jsonStr is not JSON or lacks msgcode or message. The user
                        // sees a Toast, and the game still gets a 0 event on this path.
                        queryResult.add(0);
                        queryResult.add("其他异常");
                        Toast.makeText(_gameActivity, "submitDeleteAccountOrder Failed: " + "其他异常", Toast.LENGTH_LONG).show();
                        AndroidJavaBridge.getInstance().invoke("OnSubmitDeleteAccountOrder", 0, "其他异常");
                    }
                }else{
                    // A failed request follows the same Toast-plus-event pattern as a parse error,
                    // with a different fixed text.
                    queryResult.add(0);
                    queryResult.add("请求未成功");
                    Toast.makeText(_gameActivity, "submitDeleteAccountOrder Failed: " + "请求未成功", Toast.LENGTH_LONG).show();
                    AndroidJavaBridge.getInstance().invoke("OnSubmitDeleteAccountOrder", 0, "请求未成功");
                }
            }
        });
    }

    /**
     * Unlike the other two methods, this one gathers the result in a list and sends it with a
     * single invoke after the branches, so every path ends at that one call.
     */
    public void queryDeleteAccountOrder(final Activity activity, String RoleId, String AreaId){
        SnailRoleManager.queryRole(activity, gameId, RoleId, AreaId, new SnailRoleManager.Callback() {
            @Override
            public void onCallback(boolean isSuccess, String jsonStr, String errorMsg) {
                // 请求结果的处理
                // isSuccess表示请求成功
                // jsonStr请求到的json格式的数据

                // 返回值，无返回值
                final List<Object> queryResult = new ArrayList<Object>();
                if (isSuccess)
                {
                    try {
                        JSONObject obj = new JSONObject(jsonStr);
                        int msgcode = obj.getInt("msgcode");
                        String msg = obj.getString("message");
                        if (msgcode != 1)
                        {
                            queryResult.add(0);
                            queryResult.add(msg);
                        } else
                        {
                            // On success the count field is the second value:
                            // {"msgcode":1,"message":"ok","count":2} gives (1, 2). If count is
                            // missing, the catch appends 0 and the text after the 1 already added,
                            // so three values are sent.
                            queryResult.add(1);
                            queryResult.add(obj.getInt("count"));
                        }
                    } catch (JSONException e)
                    {
                        // 异常的处理
                        e.printStackTrace();
                        queryResult.add(0);
                        queryResult.add("其他异常");
                    }
                } else
                {
                    queryResult.add(0);
                    queryResult.add("请求未成功");
                }
                // toArray spreads the list into separate bridge arguments, two in the usual cases.
                AndroidJavaBridge.getInstance().invoke("OnQueryDeleteAccountOrder", queryResult.toArray());
            }
        });
    }

    /**
     * gameId is not part of this request; only the user id, role name and area are sent.
     */
    public void checkAccountInfo(final Activity _gameActivity, String snailUserId, String RoleName, String AreaId){
        SnailRoleManager.checkAccountInfo(_gameActivity, snailUserId, RoleName, AreaId, new SnailRoleManager.Callback() {
            @Override
            public void onCallback(boolean isSuccess, String jsonStr, String errorMsg) {
                // 请求结果的处理
                // isSuccess表示请求成功
                // jsonStr请求到的json格式的数据

                // 返回值，无返回值
                final List<Object> queryResult = new ArrayList<Object>();
                if (isSuccess)
                {
                    try {
                        JSONObject obj = new JSONObject(jsonStr);
                        int msgcode = obj.getInt("msgcode");
                        String msg = obj.getString("message");
                        if (msgcode != 1)
                        {
                            queryResult.add(0);
                            queryResult.add(msg);
                            AndroidJavaBridge.getInstance().invoke("OnCheckAccountInfo", 0, msg);
                        } else
                        {
                            // Success shows a Toast as well as sending the event; the failure
                            // paths here send the event without a Toast.
                            queryResult.add(1);
                            Toast.makeText(_gameActivity, "check account OK", Toast.LENGTH_LONG).show();
                            AndroidJavaBridge.getInstance().invoke("OnCheckAccountInfo", 1,"check account OK");
                        }
                    } catch (JSONException e)
                    {
                        // 异常的处理
                        e.printStackTrace();
                        queryResult.add(0);
                        queryResult.add("其他异常");
                        AndroidJavaBridge.getInstance().invoke("OnCheckAccountInfo", 0, "其他异常");
                    }
                } else
                {
                    queryResult.add(0);
                    queryResult.add("请求未成功");
                    AndroidJavaBridge.getInstance().invoke("OnCheckAccountInfo", 0, "请求未成功");
                }
            }
        });
    }


}
