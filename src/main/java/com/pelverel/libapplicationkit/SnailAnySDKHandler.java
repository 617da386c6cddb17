package com.pelverel.libapplicationkit;

import android.os.Handler;
import android.os.Looper;

/**
 * The kit's handler on the given looper.
 */
public class SnailAnySDKHandler extends Handler {
    public SnailAnySDKHandler(Looper looper, ApplicationActivity activity) {
        super(looper);
    }
}
