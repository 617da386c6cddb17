/*
 * Singleton that holds Facebook-related entry points; FacebookPraise opens a given page URL
 * through an ACTION_VIEW intent.
 */
package com.tortetro.anysdk.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tortetro.joinutil.SnailAnySDKListener;

import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

public class NxFacebook {
    private static final Logger _LOGGER = LoggerFactory.getLogger(NxFacebook.class);
    private static NxFacebook instance = new NxFacebook();
    private SnailAnySDKListener snailAnySDKListener;

    public static NxFacebook getInstance() {
        return NxFacebook.instance;
    }

    public void ActivityOnCreate(Activity activity, SnailAnySDKListener snailAnySDKListener) {
    }

    public void ActivityOnResult(int requestCode, int resultCode, Intent data) {
    }

    /*
     * Facebook Share
     */
    public void FacebookShare(Activity activity, String title, String message, String titleUrl, String imageUrl) {
    }
    
    /*
     * Facebook Invite
     */
    public void FacebookInvite(Activity activity, String contentUrl, String previewImage) {
    }

    public void FacebookPraise(Activity activity, String facebookUrl) {
        // A null or empty URL returns without starting anything; this is the only input check.
        if(facebookUrl == null || facebookUrl.isEmpty())
            return;
        
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(facebookUrl));
        // Android picks whichever installed app handles the URL, and if none does, startActivity
        // throws ActivityNotFoundException.
        activity.startActivity(intent);
    }
}
