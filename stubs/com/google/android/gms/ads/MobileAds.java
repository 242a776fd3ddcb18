package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads SDK's entry point: there is no ad service to initialise. */
public class MobileAds {
    /**
     * Empty here; the SDK starts its ad service.
     */
    public static void initialize(Context context, String appId) {
    }
}
