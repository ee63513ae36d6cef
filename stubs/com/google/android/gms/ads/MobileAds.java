// Stand-in for the ad SDK's start-up call: the real SDK needs its ad server; see README.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** The application id the SDK was started with, null before the first call. */
    static String appId;

    public static void initialize(Context context, String id) {
        appId = id;
    }
}
