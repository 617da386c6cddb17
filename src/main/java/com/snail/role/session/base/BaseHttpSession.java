/*
 * Turns name/value pairs into a hand-built JSON string (dataInfo) plus a signed credential block
 * (securityInfo), both added as request params. Subclasses add pairs and then call buildParamPair
 * once. The credentials come from the sandbox flag at that moment.
 */
package com.snail.role.session.base;

import com.snail.role.SnailRoleManager;
import com.cyrorel.net.http.HttpPair;
import com.cyrorel.net.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

public class BaseHttpSession extends HttpSession {

    public static final String JSON = "json";

    /**
     * Kept in insertion order; that order fixes the key order of dataInfo.
     */
    private List<HttpPair> billingPairList = new ArrayList<HttpPair>();

    /**
     * Pairs with a null name or value are silently skipped.
     */
    public void addBillingPair(String name, String value) {
        if (name != null && value != null) {
            addBillingPair(new HttpPair(name, value));
        }
    }

    public void addBillingPair(HttpPair param) {
        billingPairList.add(param);
    }

    public List<HttpPair> getBillingPairList() {
        return billingPairList;
    }

    /**
     * Signs the dataInfo string built here, so both params describe the same pairs.
     */
    public void buildParamPair() {
        BillingSecurity security = getSecurity();
        String dataInfo = buildDataInfo(getBillingPairList());
        addParam("dataInfo", dataInfo);
        String securityInfo = buildSecurityInfo(security, dataInfo);
        addParam("securityInfo", securityInfo);
    }

    protected String buildDataInfo(List<HttpPair> param) {
        List<String> listParam = new ArrayList<String>();
        for (HttpPair data : param) {
            listParam.add(data.getName());
            listParam.add(data.getValue());
        }
        return buildJson(listParam);
    }

    protected String buildSecurityInfo(BillingSecurity security, String dataInfo) {
        // Concatenated in the order id, password, type, dataInfo, "json", seed, which differs from
        // the key order of the JSON below.
        String prepareDigest = security.accessId + security.accessPasswd + security.accessType + dataInfo + JSON
                + security.seed;
        List<String> listParam = new ArrayList<String>();
        listParam.add("accessId");
        listParam.add(security.accessId);
        listParam.add("accessPasswd");
        listParam.add(security.accessPasswd);
        listParam.add("accessType");
        listParam.add(security.accessType);
        listParam.add("returnType");
        listParam.add(JSON);
        listParam.add("verifyStr");
        listParam.add(BillingEncode.MD5(prepareDigest));
        return buildJson(listParam);
    }

    /**
     * Reads even indexes as names and odd ones as values. For example,
     * ["gameId","7","serverId","2"] gives {"gameId":"7","serverId":"2"}, and an empty list gives
     * "" rather than "{}".
     */
    protected String buildJson(List<String> param) {
        if (param == null || param.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (int i = 0; i < param.size(); i += 2) {
            String name = param.get(i);
            String value = param.get(i + 1);
            if (i != 0) {
                sb.append(",");
            }
            // Only "extendValue" is written unquoted, so its value is inserted as raw JSON.
            if(name.equals("extendValue")) {
                sb.append("\"").append(name).append("\":").append(value);
            }else {
                sb.append("\"").append(name).append("\":\"").append(value).append("\"");
            }
        }
        sb.append("}");
        return sb.toString();
    }

    public BillingSecurity getSecurity() {
        if(SnailRoleManager.isSandBox()) {
            return BillingSecurity.securitySandbox;
        }else {
            return BillingSecurity.security;
        }
    }

}
