// Stand-in for the Google Mobile Ads SDK (no registry serves it): only what this app calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
