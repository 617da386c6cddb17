package com.cyrorel.os;

import android.os.Bundle;

/**
 * Moves between pages; DialogPageActivity is the one that does it.
 */
public interface IPageManager {
	void forward(Class<?> clazz);

	void forward(Class<?> clazz, Bundle args);

	void forward(Class<?> clazz, boolean finish);

	void forward(Class<?> clazz, Bundle args, boolean finish);

	void backward();

	void clearPageStack(int backs);

	void clearAllPageStack();
}
