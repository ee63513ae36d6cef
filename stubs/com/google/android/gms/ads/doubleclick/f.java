// Stand-in for the ad SDK's request builder (the real SDK is not available here); see README.
package com.google.android.gms.ads.doubleclick;

public class f {

    /** A built ad request. */
    public static class Request {
    }

    public Request a() {
        return new Request();
    }
}
