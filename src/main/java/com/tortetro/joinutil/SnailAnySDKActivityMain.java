/*
 * Receives the host's Android application and activity lifecycle callbacks, logs each at debug
 * level, and forwards a few of them to SDK handlers. Application creation feeds the collection
 * handler and ImageUtil with the Application, and activity start feeds collection again. Pause,
 * resume and destroy go to the ynActivityPlatform instance, and activity results go to NxPlatform.
 * Restart, stop, new intents, configuration changes, saved state and permission results are only
 * logged. Every handler reference is a static field, so all instances of this class share the same
 * ones.
 */
package com.tortetro.joinutil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tortetro.anysdk.handler.NxCollect;
import com.tortetro.anysdk.handler.NxFacebook;
import com.tortetro.anysdk.handler.NxPlatform;
import com.tortetro.anysdk.handler.ynActivityPlatform;
import com.tortetro.anysdk.third.ImageUtil;

import snail.anysdk.ISnailAnySDKActivity;
import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

public class SnailAnySDKActivityMain implements ISnailAnySDKActivity {
    /**
     * Fetched once when the class is initialised, so the lifecycle methods below use this field
     * rather than looking the instance up on each call.
     */
    public static ynActivityPlatform ynPlatform = ynActivityPlatform
            .getInstance();
    public static Logger _logger = LoggerFactory
            .getLogger(SnailAnySDKActivityMain.class);
    /**
     * Public and static, so other classes can reach this same reference through the class name.
     */
    public static NxFacebook _nxFaceBook = NxFacebook.getInstance();
    private static NxCollect _nxCollect = NxCollect.getInstance();
    private static NxPlatform _nxPlatform = NxPlatform.getInstance();

    @Override
    public void onApplicationOnCreate(Application app) {
        _logger.debug("=====================onApplicationOnCreate");
        _nxCollect.CollectOnAppCreate(app);
        ImageUtil.init(app);
    }

    @Override
    public void callOnStart(Activity act) {
        _logger.debug("=====================callOnStart");
        _nxCollect.CollectOnStart(act);
    }

    @Override
    public void callOnRestart(Activity act) {
        _logger.debug("=====================callOnRestart");
    }

    @Override
    public void callOnPause(Activity act) {
        _logger.debug("=====================callOnPause");
        ynPlatform.ynPlatformOnPause();
    }

    @Override
    public void callOnResume(Activity act) {
        _logger.debug("=====================callOnResume");
        ynPlatform.ynPlatformOnResume();
    }

    @Override
    public void callOnStop(Activity act) {
        _logger.debug("=====================callOnStop");
    }

    @Override
    public void callOnDestroy(Activity act) {
        _logger.debug("=====================callOnDestroy");
        ynPlatform.ynPlatformOnDestroy();
    }

    @Override
    public void callOnActivityResult(Activity act, int requestCode,
            int resultCode, Intent data) {
        _logger.debug("=====================callOnActivityResult");
        // Only the request code, result code and Intent are forwarded; the Activity argument is
        // not passed on.
        _nxPlatform.platformOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void callOnNewIntentFunction(Activity act, Intent intent) {
        _logger.debug("=====================callOnNewIntentFunction");
    }

    @Override
    public void callOnConfigurationChanged(Activity act, Configuration newConfig) {
        _logger.debug("=====================callOnConfigurationChanged");
    }

    @Override
    public void callOnSaveInstanceState(Activity act, Bundle savedInstanceState) {
        _logger.debug("=====================callOnSaveInstanceState");
    }

    public void callOnRequestPermissionsResult(Activity act, int requestCode,
            String[] permissions, int[] grantResults) {
        _logger.debug("=====================callOnRequestPermissionsResult");
    }
}
