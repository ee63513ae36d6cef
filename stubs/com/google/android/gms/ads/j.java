// Stand-in for the ad SDK's start-up call (the real SDK is not available here); see README.
package com.google.android.gms.ads;

import android.content.Context;

public class j {

    /** The application id the SDK was started with, null before the first call. */
    static String appId;

    public static void a(Context context, String id) {
        appId = id;
    }
}
