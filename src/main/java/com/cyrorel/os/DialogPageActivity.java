/*
 * Hosts one DialogPage per activity instance, built in onCreate from a class name and an optional
 * Bundle carried as intent extras, and relays every lifecycle, result and permission callback to
 * it. Navigation restarts the activity: forward and backward finish this instance and start a new
 * one for the target page. A static stack of page class and argument pairs, shared by all
 * instances, records the pages to return to, and finish empties that stack.
 */
package com.cyrorel.os;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Stack;

public class DialogPageActivity extends Activity implements IPageManager {

	public static final String TAG_CLASS = "class";
	public static final String TAG_ARGS = "args";

	/**
	 * Static so it outlives the activity instances that forward and backward start and finish.
	 */
	private static Stack<DialogPageData> stack = new Stack<DialogPageData>();
	private DialogPage currentPage;

	/**
	 * Kept together with args so forward can push the current page and backward can rebuild it.
	 */
	private Class<?> pageClass;
	private Bundle args;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The class extra must name a DialogPage with a public no-argument constructor. A lookup,
		// instantiation or cast failure is printed and the activity finishes, while a missing
		// extra finishes it and then throws.
		if (getIntent().getExtras() != null && getIntent().hasExtra(TAG_CLASS)) {
			try {
				pageClass = Class.forName(getIntent().getStringExtra(TAG_CLASS));
				currentPage = (DialogPage) pageClass.newInstance();
				if (getIntent().hasExtra(TAG_ARGS)) {
					args = getIntent().getBundleExtra(TAG_ARGS);
					currentPage.setPageArgs(args);
				}
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}
		} else {
			finish();
			throw new NullPointerException("class extra is null");
		}

		if (currentPage != null) {
			currentPage.setActivity(this);
			setContentView(currentPage.onCreateView(), currentPage.getLayoutParams());
			currentPage.onCreate(savedInstanceState);
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (currentPage != null)
			currentPage.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (currentPage != null)
			currentPage.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (currentPage != null)
			currentPage.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (currentPage != null)
			currentPage.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (currentPage != null)
			currentPage.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (currentPage != null)
			currentPage.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (currentPage != null)
			currentPage.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (currentPage != null)
			currentPage.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (currentPage != null)
			currentPage.onSaveInstanceState(outState);
	}

    @Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (currentPage != null)
			currentPage.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	public void onBackPressed() {
		// There is no super call, so back does nothing unless the page itself calls backward or
		// finish.
		if (currentPage != null)
			currentPage.onBackPressed();
	}

	@Override
	public void finish() {
		clearAllPageStack();
		super.finish();
	}

	@Override
	public void forward(Class<?> clazz) {
		forward(clazz, null, true);
	}

	@Override
	public void forward(Class<?> clazz, Bundle args) {
		forward(clazz, args, true);
	}

	@Override
	public void forward(Class<?> clazz, boolean finish) {
		forward(clazz, null, finish);
	}

	@Override
	public void forward(Class<?> clazz, Bundle args, boolean finish) {
		// Uses super.finish rather than this.finish, because the override would empty the stack
		// this navigation depends on.
		super.finish();
		// True pushes the current page so backward can reopen it with its original args; false
		// leaves it out of the return path.
		if(finish)
			stack.push(new DialogPageData(pageClass, this.args));
		Intent intent = new Intent(this, MyEngine.getEngine().getSDKActivityClass());
		intent.putExtra(TAG_CLASS, clazz.getName());
		intent.putExtra(TAG_ARGS, args);
		startActivity(intent);
	}

	@Override
	public void backward() {
		if (!stack.isEmpty()) {
			super.finish();
			DialogPageData data = stack.pop();
			Intent intent = new Intent(this, MyEngine.getEngine().getSDKActivityClass());
			intent.putExtra(TAG_CLASS, data.getPageClass().getName());
			intent.putExtra(TAG_ARGS, data.getArgs());
			startActivity(intent);
		} else {
			// With the stack empty, this falls back to the default Activity back handling.
			super.onBackPressed();
		}
	}

	@Override
	public void clearPageStack(int backs) {
		// Pops at most backs entries. With 2 entries and backs 3, both are popped and the third
		// pass does nothing; zero or negative pops none.
		while (backs > 0) {
			if (!stack.isEmpty())
				stack.pop();
			backs--;
		}
	}

	@Override
	public void clearAllPageStack() {
		stack.clear();
	}
}
