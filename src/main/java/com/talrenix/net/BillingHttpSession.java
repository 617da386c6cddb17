/*
 * Base for billing sessions that queue name-value pairs before turning them into request
 * parameters. Here buildParamPair does nothing, and subclasses override it to build the parameters
 * from the queued pairs.
 */
package com.talrenix.net;

import com.snail.role.session.base.BillingSecurity;
import com.cyrorel.net.http.HttpPair;
import com.cyrorel.net.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingHttpSession extends HttpSession {

	public static final String JSON = "json";
	
	private List<HttpPair> billingPairList = new ArrayList<HttpPair>();
	
	/**
	 * Drops the pair without notice when either the name or the value is null.
	 */
	public void addBillingPair(String name, String value)
	{
		if (name != null && value != null)
			addBillingPair(new HttpPair(name, value));
	}
	
	public void addBillingPair(HttpPair pair)
	{
		billingPairList.add(pair);
	}
	
	/**
	 * Returns the backing list itself, so callers see the queued pairs and can change them.
	 */
	public List<HttpPair> getBillingPairList() {
		return billingPairList;
	}
	public void buildParamPair()
	{
		
	}
	
	public abstract BillingSecurity getSecurity();

}
