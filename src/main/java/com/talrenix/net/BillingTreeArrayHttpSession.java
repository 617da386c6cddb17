/*
 * Builds request parameters from accessId, accessType and each queued pair, then adds a sign
 * computed from the pairs sorted by name, followed by the seed.
 */
package com.talrenix.net;

import com.snail.role.session.base.BillingSecurity;
import com.snail.role.session.base.BillingEncode;
import com.cyrorel.net.http.HttpPair;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class BillingTreeArrayHttpSession extends BillingHttpSession {

    @Override
	public void buildParamPair() {
		BillingSecurity security = getSecurity();

		addParam("accessId", security.accessId);
		addParam("accessType", security.accessType);

		List<HttpPair> pairs = getBillingPairList();

		for (HttpPair pair : pairs) {
			addParam(pair.getName(), pair.getValue());
		}
		// accessId and accessType are sent, but they enter the sign only if a subclass has queued
		// them as pairs.
		String verifyStr = buildSign(security, pairs);
		addParam("sign", verifyStr);
	}
	/**
	 * A TreeMap orders the names lexicographically and keeps only the last value for a repeated
	 * name. Example: pairs b=2 and a=1 with seed S give "a1b2S", which is then passed to
	 * BillingEncode.MD5.
	 */
	protected String buildSign(BillingSecurity security, List<HttpPair> pairs) {
		StringBuilder signature = new StringBuilder();

		// 获得所有参数
		Map<String, String> params = new TreeMap<String, String>();
		for (HttpPair pair : pairs)
			params.put(pair.getName(), pair.getValue());

		// 进行字符串拼装（字典序）

		for (String key : params.keySet()) {
			signature.append(key);
			signature.append(params.get(key));
		}

		// 拼装种子
		signature.append(security.seed);

		return BillingEncode.MD5(signature.toString());
	}
}
