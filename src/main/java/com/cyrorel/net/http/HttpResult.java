/*
 * HttpApp's send builds it: for every kind but RESPONSE_ERROR, extra[0] holds the caught
 * throwable, and on success extra is an empty array since no extras are passed.
 */
package com.cyrorel.net.http;

public class HttpResult {
	public enum HttpError {
		CONNECT_FAILED, CONNECT_TIME_OUT, RESPONSE_ERROR, ERROR, OUT_OF_MEMORY
	}

	private final HttpSession httpSession;
	private final HttpError httpError;
	private final Object[] extra;

	/**
	 * A null error is a success. With RESPONSE_ERROR, extra[0] is the status.
	 */
	HttpResult(HttpSession httpSession, HttpError httpError, Object... extra) {
		this.httpSession = httpSession;
		this.httpError = httpError;
		this.extra = extra;
	}

	public boolean isSuccess() {
		return httpError == null;
	}

	public HttpSession getHttpSession() {
		return httpSession;
	}

	public HttpError getHttpError() {
		return httpError;
	}

	public Object[] getExtra() {
		return extra;
	}
}
