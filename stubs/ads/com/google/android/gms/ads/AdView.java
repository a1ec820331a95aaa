// Stand-in for the Google Mobile Ads SDK (no registry serves it): only what this app calls.
// A loaded banner is a plain blank strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only turns grey; the real AdView fetches an ad over the network.
        post(() -> setBackgroundColor(Color.LTGRAY));
    }
}
