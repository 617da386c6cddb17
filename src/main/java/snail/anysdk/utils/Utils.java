package snail.anysdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {
    /**
     * The manifest's meta-data value under key, as text (a number comes back as its digits), or
     * null when there is none.
     */
    public static String getMeta(String key, Context context) throws PackageManager.NameNotFoundException {
        Object value = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
        return value == null ? null : value.toString();
    }
}
