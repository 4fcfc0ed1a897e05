// Stand-in for the ad service's request: an ad service is not rebuilt here (see AdView).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
