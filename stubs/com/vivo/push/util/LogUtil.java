// Stand-in for the vivo push SDK (no registry serves it here): logs through android.util.Log.
package com.vivo.push.util;

import android.util.Log;

public final class LogUtil {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
