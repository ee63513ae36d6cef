// Stand-in for the ad SDK's banner size: the real SDK needs its ad server; see README.
package com.google.android.gms.ads;

public class AdSize {

    /** A banner as wide as the screen, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    public final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
