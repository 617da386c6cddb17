/*
 * Sizes dialog pages to a 16:9 box that covers 80% of the screen's long side in the current
 * orientation.
 */
package com.talrenix.page;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.cyrorel.os.DialogPage;

public class AbstractDialogPage extends DialogPage {

	@Override
	public ViewGroup.LayoutParams getLayoutParams()
	{
		Configuration configuration = getContext().getResources().getConfiguration();
		int orientation = configuration.orientation;
		int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		int deviceWidth = dm.widthPixels;
		int deviceHeight = dm.heightPixels;
		
		// 竖屏
		if (orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			double scaledHeight = deviceHeight * 0.8;
			height = (int) scaledHeight;
			width = (int)(9.0 * scaledHeight / 16.0);
		}
		// 横屏
		else if (orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			double scaledWidth = deviceWidth * 0.8;
			width = (int) scaledWidth;
			height = (int)(scaledWidth * 9.0 / 16.0);
		}
		
		return new ViewGroup.LayoutParams(width, height);
	}

}
