// Stand-in for the vivo push SDK (no registry serves it here): gives the key the host side set to
// verify messages with (Base64 X.509 RSA public key).
package com.vivo.push.util;

import android.content.Context;

public final class NetworkUtils {
    private static String verifyKey;

    public static String getVerifyKey(Context context) {
        return verifyKey;
    }

    public static void setVerifyKey(String key) {
        verifyKey = key;
    }
}
