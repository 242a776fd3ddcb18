package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the ads SDK's banner, with no network: once loaded it shows a placeholder word. */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only sets text; the SDK fetches an ad.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
