// Stand-in for the ad SDK's banner size (the real SDK is not available here); see README.
package com.google.android.gms.ads;

public class g {

    /** A banner as wide as the screen, 50 dp high. */
    public static final g g = new g(-1, 50);

    public final int width, height;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
