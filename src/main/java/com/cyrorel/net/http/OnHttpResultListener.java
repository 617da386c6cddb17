package com.cyrorel.net.http;

public interface OnHttpResultListener {
	/**
	 * Called once per request, on the main thread.
	 */
	void onHttpResult(HttpResult httpResult);
}
