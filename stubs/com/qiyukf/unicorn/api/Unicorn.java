// Stand-in for the Qiyu customer-service SDK (not served here): keeps the options it is configured
// with and opens the plain chat screen, ChatActivity.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

public class Unicorn {
    private static YSFOptions options;

    public static boolean config(Context context, String appKey, YSFOptions ysfOptions) {
        // Only stores the options and returns true; the real SDK initializes itself with the
        // appKey.
        options = ysfOptions;
        return true;
    }

    /** The options of the last config call, through which the SDK finds the app's actions and handlers. */
    public static YSFOptions getOptions() {
        return options;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("title", title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
