/*
 * Stores the activity, args and inflated view that the activity hands over, and leaves the
 * lifecycle and result hooks empty for a subclass to override. setActivity has to come first,
 * since inflation, getContext and getPageManager all use that activity, and findViewById works
 * only after onCreateView.
 */
package com.cyrorel.os;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page shown by DialogPageActivity, which hands it the activity's lifecycle. A page names its
 * layout in createLayoutId.
 */
public class DialogPage {
	private Activity activity;
	private Bundle pageArgs;
	private View contentView;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public Context getContext() {
		return activity;
	}

	public void setPageArgs(Bundle pageArgs) {
		this.pageArgs = pageArgs;
	}

	public Bundle getPageArgs() {
		return pageArgs;
	}

	/**
	 * The default 0 names no layout, so a page that inflates must override this.
	 */
	public int createLayoutId() {
		return 0;
	}

	public View onCreateView() {
		// Inflated with no parent, so the root's own layout params are not kept; getLayoutParams
		// supplies them instead.
		contentView = LayoutInflater.from(activity).inflate(createLayoutId(), null);
		return contentView;
	}

	public ViewGroup.LayoutParams getLayoutParams() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public View findViewById(int id) {
		return contentView.findViewById(id);
	}

	public IPageManager getPageManager() {
		// Throws ClassCastException when the activity does not implement IPageManager.
		return (IPageManager) activity;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onRestart() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void onBackPressed() {
		getPageManager().backward();
	}
}
