// Stand-in for the ad SDK's ad request and its builder: the real SDK needs its ad server; see README.
package com.google.android.gms.ads.doubleclick;

/** A built ad request. */
public class PublisherAdRequest {

    public static class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
