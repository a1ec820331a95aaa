/*
 * Keeps at most one loaded interstitial ad in static state shared across the app. preload starts a
 * load unless an ad is held or a load is in flight, and the load callback stores the ad and clears
 * the loading flag. showIfReady shows the held ad and drops it; on dismissal or show failure the
 * next preload starts before the caller's completion or failure callback runs.
 */
package com.ak.englishmcqs;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdService {
    private static final String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private static InterstitialAd interstitialAd;
    /**
     * True from the start of a load until its callback runs; with interstitialAd it blocks a
     * second concurrent load.
     */
    private static boolean isPreloading = false;
    private static final String TAG = "InterstitialAdService";

    /**
     * Synchronized so two simultaneous callers cannot both pass the check and each start a load.
     */
    public static synchronized void preload(Activity activity) {
        if (interstitialAd != null || isPreloading) {
            Log.d(TAG, "\u23f3 Skipping preload (already loaded or loading)");
            return;
        }

        isPreloading = true;

        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(activity, AD_UNIT_ID, request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Log.d(TAG, "\u2705 Interstitial ad loaded.");
                        interstitialAd = ad;
                        isPreloading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "\u274c Failed to load interstitial ad: " + loadAdError.getMessage());
                        // Clearing the flag lets a later preload call retry; nothing here retries
                        // on load failure.
                        interstitialAd = null;
                        isPreloading = false;
                    }
                });
    }

    public static boolean isAdReady() {
        return interstitialAd != null;
    }

    public static void showIfReady(Activity activity, Runnable onAdComplete, Runnable onAdFailed) {
        if (interstitialAd == null) {
            Log.w(TAG, "\u26a0\ufe0f Interstitial ad not ready.");
            // Runs synchronously, so the caller continues at once without showing an ad.
            onAdFailed.run();
            return;
        }

        // Both outcome paths clear the ad and call preload before notifying the caller, so the
        // next ad is already loading when the caller resumes.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "\u2705 Ad dismissed.");
                interstitialAd = null;
                InterstitialAdService.preload(activity); // Preload for next use
                onAdComplete.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e(TAG, "\u274c Failed to show ad: " + adError.getMessage());
                interstitialAd = null;
                InterstitialAdService.preload(activity); // Try again
                onAdFailed.run();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "\ud83d\udce2 Ad is showing.");
            }
        });

        interstitialAd.show(activity);
        // An interstitial can only be shown once
        interstitialAd = null;
    }
}
