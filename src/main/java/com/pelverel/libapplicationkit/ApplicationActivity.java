/*
 * Owns one SDK activity object and forwards start, pause, resume, destroy and activity results to
 * it, each after the framework's own super call. onCreate runs the kit's init instead of
 * forwarding.
 */
package com.pelverel.libapplicationkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortetro.joinutil.SnailAnySDKActivityMain;

import engine.GameEngine;
import snail.anysdk.ISnailAnySDKActivity;

/**
 * The game's activity: it starts the kit and hands its lifecycle to the SDK.
 */
public class ApplicationActivity extends Activity {
    /**
     * Created with the activity, so a recreated activity gets a fresh SDK object.
     */
    private final ISnailAnySDKActivity sdkActivity = new SnailAnySDKActivityMain();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each creation of this activity, after the framework's own onCreate.
        SnailAnySDKKit.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdkActivity.callOnStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkActivity.callOnPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkActivity.callOnResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkActivity.callOnDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkActivity.callOnActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Runs the Runnable on the game engine's GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        // A static engine call that does not use this activity.
        GameEngine.runOnGLThread(runnable);
    }
}
