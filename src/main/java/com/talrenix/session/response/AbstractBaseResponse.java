/*
 * Base response that reads a status code and a message from a JSON string. setResponseJson checks
 * several key spellings in a fixed order, and the later ones override the earlier ones. Subclasses
 * call it and then read the results through getCode and getMessage.
 */
package com.talrenix.session.response;

import com.cyrorel.utils.ResUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractBaseResponse {

    /**
     * Stays 0 when no code-like key is present or when parsing fails before any assignment.
     */
    private int code;
    private String message = "";

    /**
     * Precedence runs result, code, msgcode, status, with the last present key winning. For
     * {"code":5,"status":"success"} the code ends as 1. On a JSONException, fields set before the
     * failing step are kept.
     */
    protected void setResponseJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("result")) {
                code = object.getInt("result");
            }
            if (object.has("code")) {
                code = object.getInt("code");
            }
            if (object.has("msgcode")) {
                code = object.getInt("msgcode");
            }
            if (object.has("status")) {
                // Any status other than "success", such as "fail", maps to 0.
                code = object.getString("status").equals("success") ? 1 : 0;
            }

            if (object.has("msg")) {
                message = object.getString("msg");
            }
            // When both are present, "message" overrides "msg".
            if (object.has("message")) {
                message = object.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getErrorMsg(int errorCode) {
        String code = "cyrorel_error_" + errorCode;
        if (ResUtil.getStringId(code) != 0) {
            return ResUtil.getString(code);
        }
        return ResUtil.getString("cyrorel_error") + errorCode;
    }

    public int getCode() {
        return code;
    }

    protected void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    protected void setMessage(String message) {
        this.message = message;
    }

}
