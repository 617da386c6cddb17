/*
 * Sends the queued pairs packed as one JSON text in a dataInfo parameter. It also sends a
 * securityInfo JSON that holds the credentials, the return type and a verify string computed over
 * that exact dataInfo text. buildDataInfo runs first because the verify string depends on its
 * output.
 */
package com.talrenix.net;

import com.snail.role.session.base.BillingSecurity;
import com.snail.role.session.base.BillingEncode;
import com.cyrorel.net.http.HttpPair;

import java.util.ArrayList;
import java.util.List;

public abstract class DataInfoHttpSession extends LoginHttpSession {

	@Override
	public void buildParamPair() 
	{
		BillingSecurity security = getSecurity();
		
		String dataInfo = buildDataInfo(getBillingPairList());
		addParam("dataInfo", dataInfo);
	
		String securityInfo = buildSecurityInfo(security, dataInfo);
        addParam("securityInfo", securityInfo);
	}
	
	/**
	 * Flattens the pairs into alternating name and value entries for buildJson. An empty pair list
	 * yields an empty dataInfo.
	 */
	protected String buildDataInfo(List<HttpPair> billingPairList) {
		List<String> list = new ArrayList<String>();
		for (HttpPair pair : billingPairList)
		{
			list.add(pair.getName());
			list.add(pair.getValue());
		}
		return buildJson(list);
	}
	
	/**
	 * Expects an even-length list of name, value entries, and an odd length fails when the missing
	 * value is read. A null or empty list gives "". Example: [a, 1, b, 2] gives {"a":"1","b":"2"},
	 * with names and values written as-is inside quotes.
	 */
	protected String buildJson(List<String> list) {
		
		if (list == null || list.size() == 0) return "";
		
		StringBuilder buffer = new StringBuilder();
		buffer.append("{");
		for (int i = 0; i < list.size(); i += 2)
		{
			String name = list.get(i);
			String value = list.get(i + 1);
			
			if (i != 0) buffer.append(",");
			
			buffer.append("\"");
			buffer.append(name);
			buffer.append("\":\"");
			buffer.append(value);
			buffer.append("\"");
		}
		buffer.append("}");
		
		return buffer.toString();
	}
	
	/**
	 * The verify input is accessId, accessPasswd, accessType, the dataInfo text, "json" and the
	 * seed. The result is then wrapped with the credentials and return type in a second JSON
	 * object.
	 */
	protected String buildSecurityInfo(BillingSecurity security, String dataInfo) {
		
		StringBuilder builder = new StringBuilder();
		
		builder.append(security.accessId);
		builder.append(security.accessPasswd);
		builder.append(security.accessType);
		
		builder.append(dataInfo);
		builder.append(JSON);
		builder.append(security.seed);
		
		String verifyStr = BillingEncode.MD5(builder.toString());
		List<String> list = new ArrayList<String>();
		list.add("accessId");
		list.add(security.accessId);
		list.add("accessPasswd");
		list.add(security.accessPasswd);
		list.add("accessType");
		list.add(security.accessType);
        list.add("returnType");
        list.add(JSON);
        list.add("verifyStr");
        list.add(verifyStr);
        
        return buildJson(list);
	}
}
