// Stand-in for the Google Mobile Ads SDK (no registry serves it): only what this app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
