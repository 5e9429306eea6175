/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a request for a banner.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
