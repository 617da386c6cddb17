/*
 * Builds the role query request against the current host, with account passed through
 * BillingEncode.enCode with "GBK" and gameId and serverId sent as given, then seals the pairs with
 * buildParamPair.
 */
package com.snail.role.session;

import com.snail.role.SnailRoleManager;
import com.snail.role.session.base.BaseHttpSession;
import com.snail.role.session.base.BillingEncode;

public class QueryRoleSession extends BaseHttpSession {
    public QueryRoleSession(String gameId, String account, String serverId) {
        init(gameId, account, serverId);
    }

    private void init(String gameId, String account, String serverId) {
        setAddress(String.format("%s/fbi/role/queryRole.do", SnailRoleManager.getHost()));
        addBillingPair("gameId", gameId);
        addBillingPair("account", BillingEncode.enCode(account, "GBK"));
        addBillingPair("serverId", serverId);
        buildParamPair();
    }
}
