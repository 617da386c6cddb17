/*
 * Text field that shows a clear icon in its right compound-drawable slot only while it is focused
 * and non-empty. Focus and text-change callbacks toggle the icon through setClearIconVisible.
 * onTouchEvent hit-tests a finger release against the icon's area, empties the text and notifies
 * an optional listener.
 */
package com.talrenix.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cyrorel.utils.ResUtil;

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
	/**
	 * Kept separately because hiding removes it from the compound drawables, and it must be
	 * restored later.
	 */
	private Drawable mClearDrawable;
	/**
	 * Mirrors the last focus change so that text edits only reveal the icon while focused.
	 */
	private boolean hasFocus;
	private OnClearTextListener onClearTextListener;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Index 2 is the right slot in left, top, right, bottom order, so an icon set in layout
		// takes priority over the default.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mClearDrawable = getResources().getDrawable(ResUtil.getDrawableId("cyrorel_del"), context.getTheme());
			} else {
				mClearDrawable = getResources().getDrawable(ResUtil.getDrawableId("cyrorel_del"));
			}
		}
		try {
			// Bounds must be set because setCompoundDrawables draws using existing bounds. Any
			// exception, including a null drawable, is only logged here.
			mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Starts hidden, since a new field is neither focused nor filled.
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// A null slot means the icon is hidden, so releases there are ignored.
				if (getCompoundDrawables()[2] != null) {

					// Accepts x strictly between the start of the right drawable area and the
					// right padding. With width 400, total right padding 60 and padding 10, x must
					// fall in (340, 390).
					boolean touchableX = (int) event.getX() > (getWidth() - getTotalPaddingRight()) && ((int) event.getX() < ((getWidth()
							- getPaddingRight())));

					if (touchableX) {
						int height = getCompoundDrawables()[2].getBounds().height();
						// Assumes the icon is vertically centered. With a height of 100 and an
						// icon of 40, y is 30 and touches in (30, 70) count.
						int y = (getHeight() - height) / 2;
						boolean touchableY = (int) event.getY() > y && (int) event.getY() < (y + height);

						if (touchableY) {
							// Clearing fires onTextChanged, which hides the icon while focused.
							this.setText("");
							if (onClearTextListener != null) {
								onClearTextListener.finished();
							}
						}
					}
				}
				break;
		}

		// The event is always passed on, so cursor placement and focus handling still run after a
		// clear.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;

		// Re-sets all four slots, keeping the left, top and bottom drawables untouched.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Without focus the icon stays hidden even when text is set in code.
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	public void setClearTextListener(OnClearTextListener onClearTextListener) {
		this.onClearTextListener = onClearTextListener;
	}

	public interface OnClearTextListener {
		void finished();
	}
}
