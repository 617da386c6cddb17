package com.cyrorel.os;

import android.os.Bundle;

/**
 * A page of the history: its class and the args it was opened with.
 */
public class DialogPageData {
	private final Class<?> pageClass;
	private final Bundle args;

	public DialogPageData(Class<?> pageClass, Bundle args) {
		this.pageClass = pageClass;
		this.args = args;
	}

	public Class<?> getPageClass() {
		return pageClass;
	}

	public Bundle getArgs() {
		return args;
	}
}
