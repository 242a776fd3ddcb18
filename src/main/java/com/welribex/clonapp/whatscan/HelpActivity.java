/*
 * Help screen that shows a banner ad, preloads an interstitial shown on back press, and offers a
 * menu entry that opens SettingActivity. onCreate creates the interstitial object before
 * initialiseGoogleAds, which loads both ads through PickAdsFromHere.
 */
package com.welribex.clonapp.whatscan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class HelpActivity extends AppCompatActivity {
// ---------------------------- ads

    InterstitialAd GInterstitialAd;
    private  AdView mAdView;

    PickAdsFromHere pickAdsFromHere=new PickAdsFromHere();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Must exist before initialiseGoogleAds runs, because buildFullScreenAd sets its unit id
        // and loads it.
        GInterstitialAd = new InterstitialAd(this);
        mAdView = findViewById(R.id.adView105);
        initialiseGoogleAds();
    }

    private void initialiseGoogleAds() {
        MobileAds.initialize(this,this.getString(R.string.app_id1));
        pickAdsFromHere.requestForBannerAd1(mAdView);
        pickAdsFromHere.buildFullScreenAd(GInterstitialAd,getString(R.string.i1));
    }

    @Override
    public void onBackPressed() {
        // Shown only if loading has finished; the back navigation below proceeds either way.
        if (GInterstitialAd.isLoaded()) {
            GInterstitialAd.show();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items fall through to the superclass, which also receives the settings item after
        // the activity starts.
        if (item.getItemId() == R.id.help_settings) {
            Intent i =new Intent(this,SettingActivity.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }
}
