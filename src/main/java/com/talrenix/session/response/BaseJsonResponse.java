/*
 * Concrete response that parses its code and message at construction.
 */
package com.talrenix.session.response;

public class BaseJsonResponse extends AbstractBaseResponse {

	public BaseJsonResponse(String json) {
		setResponseJson(json);
	}

}
