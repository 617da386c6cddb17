/*
 * Builds the save-role request against the current host from eight fields. Role, account and
 * realName go through BillingEncode.enCode with "GBK", and the rest are sent as given. The order
 * of the addBillingPair calls sets the key order in dataInfo, and so the signed string.
 */
package com.snail.role.session;

import com.snail.role.SnailRoleManager;
import com.snail.role.session.base.BaseHttpSession;
import com.snail.role.session.base.BillingEncode;

public class SaveRoleSession extends BaseHttpSession {
    public SaveRoleSession(String gameId, String roleType, String role, String account, String type,
                           String serverId, String realName, String identity) {
        init(gameId, roleType, role, account, type, serverId, realName, identity);
    }

    private void init(String gameId, String roleType , String role, String account, String type,
                      String serverId, String realName, String identity) {
        setAddress(String.format("%s/fbi/role/saveRole.do", SnailRoleManager.getHost()));
        addBillingPair("gameId", gameId);
        addBillingPair("roleType", roleType);
        addBillingPair("role", BillingEncode.enCode(role, "GBK"));
        addBillingPair("account", BillingEncode.enCode(account, "GBK"));
        addBillingPair("serverId", serverId);
        addBillingPair("type", type);
        addBillingPair("realName", BillingEncode.enCode(realName, "GBK"));
        addBillingPair("identity", identity);

        // Must come last: pairs added after it are left out of both dataInfo and its signature.
        buildParamPair();
    }
}
