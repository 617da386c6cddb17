/*
 * Rebuilds the MD5 signatures the billing sessions put in their parameters and checks them against
 * the sessions' own, and checks which keys of a JSON reply BaseJsonResponse prefers for code and
 * message. The setup puts BillingService into sandbox mode with a server id, so the sandbox
 * BillingSecurity entries supply the access id, password, type and seed used in each expected
 * signature.
 */
package com.talrenix;

import static org.junit.Assert.assertEquals;

import com.cyrorel.net.http.HttpPair;
import com.cyrorel.net.http.HttpSession;
import com.snail.role.session.base.BillingSecurity;
import com.talrenix.data.DataCache;
import com.talrenix.data.ImportParams;
import com.talrenix.session.CreateImprestOrderSession;
import com.talrenix.session.CreateOrderSession;
import com.talrenix.session.EPSQuerySession;
import com.talrenix.session.response.BaseJsonResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * The request signatures of the billing sessions and the key precedence of their responses.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest {
    /**
     * Sandbox mode, so the sessions sign with the sandbox security entries the tests read below.
     */
    @Before
    public void sandbox() {
        BillingService.setSandBox(true);
        BillingService.initContext(RuntimeEnvironment.getApplication());
        DataCache.getInstance().importParams = new ImportParams();
        // The server id the tree signature includes as "serverids1".
        DataCache.getInstance().serverId = "s1";
    }

    /**
     * Lower-case hex of the MD5 digest; BigInteger(1, ...) keeps it positive and %032x keeps
     * leading zeros, so the result is always 32 characters.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * Flattens the session's pairs into a map; a repeated name keeps its last value.
     */
    private static Map<String, String> params(HttpSession session) {
        Map<String, String> params = new HashMap<String, String>();
        for (HttpPair pair : session.getParams()) {
            params.put(pair.getName(), pair.getValue());
        }
        return params;
    }

    @Test
    public void arraySignatureJoinsAccessValuesAndSeedInOrder() throws Exception {
        CreateImprestOrderSession session = new CreateImprestOrderSession("acc", "007", "s1", "99");
        BillingSecurity security = BillingSecurity.securitySandbox;
        StringBuilder values = new StringBuilder();
        // Values of the billing pairs joined in list order, with no separators.
        for (HttpPair pair : session.getBillingPairList()) {
            values.append(pair.getValue());
        }
        assertEquals("acc", params(session).get("aid"));
        // Array form: access id, password, type, the joined values, "json", then the seed.
        assertEquals(md5(security.accessId + security.accessPasswd + security.accessType + values + "json" + security.seed),
                params(session).get("sVerifyStr"));
    }

    @Test
    public void treeSignatureSortsTheKeys() throws Exception {
        BillingSecurity security = BillingSecurity.securitySandbox3;
        // Tree form: each key followed by its value, keys in sorted order (accessid, accesstype,
        // platformid, serverid), then the seed.
        assertEquals(md5("accessid" + security.accessId + "accesstype" + security.accessType + "platformid007" + "serverids1"
                + security.seed), params(new CreateOrderSession()).get("sign"));
    }

    @Test
    public void dataInfoSignatureCoversTheDataInfoJson() throws Exception {
        Map<String, String> params = params(new EPSQuerySession("玩家"));
        String dataInfo = params.get("dataInfo");
        // The user name sits inside dataInfo URL-encoded in GBK.
        assertEquals(URLEncoder.encode("玩家", "GBK"), new JSONObject(dataInfo).getString("userName"));
        BillingSecurity security = BillingSecurity.securitySandbox;
        JSONObject securityInfo = new JSONObject(params.get("securityInfo"));
        assertEquals(security.accessId, securityInfo.getString("accessId"));
        // verifyStr signs the raw dataInfo JSON text between the access fields and "json" plus
        // seed.
        assertEquals(md5(security.accessId + security.accessPasswd + security.accessType + dataInfo + "json" + security.seed),
                securityInfo.getString("verifyStr"));
    }

    @Test
    public void responseKeysTakePrecedenceInTheirOrder() {
        BaseJsonResponse all = new BaseJsonResponse(
                "{\"result\":5,\"code\":4,\"msgcode\":3,\"status\":\"success\",\"msg\":\"a\",\"message\":\"b\"}");
        // A "success" status wins over every numeric key and gives code 1; "message" wins over
        // "msg".
        assertEquals(1, all.getCode());
        assertEquals("b", all.getMessage());
        // Without status, msgcode beats code, which beats result.
        assertEquals(3, new BaseJsonResponse("{\"result\":5,\"code\":4,\"msgcode\":3}").getCode());
        assertEquals(4, new BaseJsonResponse("{\"result\":5,\"code\":4,\"msg\":\"a\"}").getCode());
        // A "fail" status gives 0 even when code is present.
        assertEquals(0, new BaseJsonResponse("{\"code\":4,\"status\":\"fail\"}").getCode());
        assertEquals("a", new BaseJsonResponse("{\"msg\":\"a\"}").getMessage());
        // Text that is not JSON gives an empty message.
        assertEquals("", new BaseJsonResponse("not json").getMessage());
    }
}
