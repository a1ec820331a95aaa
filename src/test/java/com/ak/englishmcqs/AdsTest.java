/*
 * Robolectric tests of interstitial ads: the shared InterstitialAdService's preload, show and
 * reload cycle, and the result screen showing its preloaded ad from the check statistics button.
 * Each check on loading or callbacks follows idle(), which runs the work queued on the main
 * looper.
 */
package com.ak.englishmcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs every task queued on the main looper, so posted loads and callbacks finish before the
     * next check.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialServiceShowsALoadedAdOnceAndPreloadsTheNext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        InterstitialAdService.showIfReady(activity, () -> calls.add("complete"), () -> calls.add("failed"));
        // With nothing loaded, only the failure callback runs, and at once.
        assertEquals(Arrays.asList("failed"), calls);

        InterstitialAdService.preload(activity);
        InterstitialAdService.preload(activity);
        idle();
        assertTrue(InterstitialAdService.isAdReady());
        InterstitialAdService.preload(activity);
        idle();
        // Preloading while a load is pending or an ad is ready starts no new load: three calls
        // give one loaded log.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAdService").stream()
                .filter(log -> log.msg.contains("Interstitial ad loaded")).count());

        InterstitialAdService.showIfReady(activity, () -> calls.add("complete"), () -> calls.add("failed"));
        // Showing clears readiness at once, but completion arrives only after the looper runs; a
        // further idle loads the next ad.
        assertFalse(InterstitialAdService.isAdReady());
        idle();
        assertEquals(Arrays.asList("failed", "complete"), calls);
        idle();
        assertTrue(InterstitialAdService.isAdReady());
    }

    @Test
    public void checkStatisticsShowsTheLoadedInterstitialAndSaysPleaseWait() {
        QuizResult activity = QuizTest.open(QuizResult.class, QuizTest.played("A", Arrays.asList(0), "a0"));
        idle();
        assertTrue(activity.isResultInterstitialReady());
        activity.findViewById(R.id.check_statistics).performClick();
        idle();
        assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isResultInterstitialReady());
    }
}
