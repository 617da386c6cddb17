/*
 * Builds the account-info check request against the current host: identity is sent as given,
 * account and realName go through BillingEncode.enCode with "GBK", and buildParamPair then seals
 * the pairs into dataInfo and securityInfo.
 */
package com.snail.role.session;

import com.snail.role.SnailRoleManager;
import com.snail.role.session.base.BaseHttpSession;
import com.snail.role.session.base.BillingEncode;

public class AccountInfoCheckSession extends BaseHttpSession {
    public AccountInfoCheckSession(String identity, String account, String realName) {
        init(identity, account, realName);
    }

    private void init(String identity, String account, String realName) {
        setAddress(String.format("%s/fbi/check/accountInfo.do", SnailRoleManager.getHost()));
        addBillingPair("identity", identity);
        addBillingPair("account", BillingEncode.enCode(account, "GBK"));
        addBillingPair("realName", BillingEncode.enCode(realName, "GBK"));
        buildParamPair();
    }
}
