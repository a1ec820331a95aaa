// Stand-in for the Google Mobile Ads SDK (no registry serves it): only what this app calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
