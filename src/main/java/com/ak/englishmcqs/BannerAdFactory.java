/*
 * Supplies Flutter with native banner ad views: the factory, built with the standard message
 * codec, creates one BannerAdView per platform-view request, and each view builds a fixed-size
 * banner AdView, starts loading an ad at once, and hands that AdView to Flutter as its native
 * view.
 */
package com.ak.englishmcqs;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class BannerAdFactory extends PlatformViewFactory {
    public BannerAdFactory() {
        super(StandardMessageCodec.INSTANCE);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // The view id and creation arguments are ignored, so every embedded banner is configured
        // identically.
        return new BannerAdView(context);
    }

    private static class BannerAdView implements PlatformView {
        private final AdView adView;


        BannerAdView(Context context) {
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.loadAd(new AdRequest.Builder().build());
        }

        @Override
        public View getView() {
            return adView;
        }

        @Override
        public void dispose() {
        }
    }
}
