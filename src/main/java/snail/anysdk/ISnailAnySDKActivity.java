/*
 * Each hook takes the activity it came from, except onApplicationOnCreate, which KitApplication
 * calls with the Application. ApplicationActivity forwards only start, pause, resume, destroy and
 * activity results, so it leaves the other hooks unused.
 */
package snail.anysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The host application's and activity's lifecycle, as the kit hears it.
 */
public interface ISnailAnySDKActivity {
    void onApplicationOnCreate(Application app);

    void callOnStart(Activity act);

    void callOnRestart(Activity act);

    void callOnPause(Activity act);

    void callOnResume(Activity act);

    void callOnStop(Activity act);

    void callOnDestroy(Activity act);

    void callOnActivityResult(Activity act, int requestCode, int resultCode, Intent data);

    void callOnNewIntentFunction(Activity act, Intent intent);

    void callOnConfigurationChanged(Activity act, Configuration newConfig);

    void callOnSaveInstanceState(Activity act, Bundle savedInstanceState);
}
