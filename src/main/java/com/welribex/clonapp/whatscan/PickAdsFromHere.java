/*
 * Helpers that build AdMob requests and load them into banner views and interstitials.
 * buildFullScreenAd sets the unit id, loads the first interstitial and reloads after each close,
 * so callers only check isLoaded before showing.
 */
package com.welribex.clonapp.whatscan;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PickAdsFromHere {

    public void requestNewInterstitial(InterstitialAd mInterstitialAd) {
        // Interstitial requests list test devices; the banner requests below do not.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void requestForBannerAd1(AdView mAdView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public void requestForBannerAd2(AdView mAdView, AdView mAdView1) {
        // One request object is reused for every view passed in.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView1.loadAd(adRequest);
    }

    public void requestForBannerAd3(AdView mAdView, AdView mAdView1, AdView mAdView2) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView1.loadAd(adRequest);
        mAdView2.loadAd(adRequest);
    }

    public void buildFullScreenAd(final InterstitialAd mInterstitialAd, String spaceId) {
        // The unit id is set before the first load request, which needs it.
        mInterstitialAd.setAdUnitId(spaceId);
        requestNewInterstitial(mInterstitialAd);
        // Load the next interstitial once the current one is dismissed
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Keeps a fresh ad ready for the next back press or button click.
                requestNewInterstitial(mInterstitialAd);
            }
        });
    }
}
