package com.google.android.gms.ads;

/** Stand-in for the ads SDK's listener. */
public abstract class AdListener {
    /**
     * Only onAdClosed here; the SDK's listener has more callbacks.
     */
    public void onAdClosed() {
    }
}
