package com.cyrorel.net.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One request: its address and form params, and once HttpApp has sent it, the status and body of
 * the answer. A body that came with an error status is kept as the response data too.
 */
public class HttpSession {
	private String address;
	private final List<HttpPair> params = new ArrayList<HttpPair>();

	private int responseCode;
	private String responseData;
	private InputStream errorInputStream;

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void addParam(String name, String value) {
		params.add(new HttpPair(name, value));
	}

	public List<HttpPair> getParams() {
		return params;
	}

	public Object getResponseData() {
		return responseData;
	}

	public int getResponseCode() {
		return responseCode;
	}

	/**
	 * Non-null only when the server answered an error status with a body.
	 */
	public InputStream getErrorInputStream() {
		return errorInputStream;
	}

	void setResponse(int code, String body, boolean error) {
		responseCode = code;
		responseData = body;
		errorInputStream = error && body != null && !body.isEmpty()
				? new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)) : null;
	}
}
