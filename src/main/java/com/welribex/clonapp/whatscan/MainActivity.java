/*
 * Home screen that routes to the scan, direct-message and text-to-emoji features, shows ads, and
 * links to Play Store listings. On create it loads ads and starts getResponse, which fetches a
 * JSON config over HTTP in the background and overwrites the link, description and support-flag
 * fields. Until the fetch finishes, and whenever it fails, the field defaults stay in force. Every
 * feature button reads isLongerSupported at click time: "yes" opens the feature, and anything else
 * shows a dialog pointing to relocationLink.
 */
package com.welribex.clonapp.whatscan;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

// ---------------------------- ads

    InterstitialAd GInterstitialAd;
    private  AdView mAdView;
    PickAdsFromHere pickAdsFromHere=new PickAdsFromHere();
// ---------------------------------------------- ads-- ends

    Button button_scan;
    Button button_direct;
    Button button_text_to_emoji;
    Animation rotation;
    ImageButton btn_rotate;
    ImageButton btn_removeAds;
    /**
     * Play Store package id opened by the install button and passed to Whatzweb; the remote config
     * may replace it, as it may the fields below.
     */
    String giftLink = "com.whatsweb.scanner.scan.whatscan.pro";
    String showDialogAd = "no";
    final String requestString = "https://www.appserver.example/api/api.php?task=get_string&id=5";
    Button install_btn;
    LinearLayout firebaseAdLinearLayout;
    /**
     * Only the exact string "yes" enables the feature buttons; relocationLink is the package the
     * fallback dialog offers.
     */
    String isLongerSupported = "yes", relocationLink="com.whatsweb.scanner.scan.whatscan.pro";
    String removeAdLink="com.noads.statussaver.qrscan.whatsweb.whatscan";
    /**
     * Default text shown in tv when the fetch fails, and passed to Whatzweb if a scan starts
     * before the fetch ends.
     */
    String description = "Check Daily Gift";
    TextView tv;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

//--------------------------------- ads

        GInterstitialAd = new InterstitialAd(this);
        mAdView = findViewById(R.id.adView104);
        initialiseGoogleAds();
//---------------------------------- ads-- ends
        button_scan = findViewById(R.id.whatscan_btn);
        button_direct = findViewById(R.id.whatsdirect_btn);
        btn_rotate = findViewById(R.id.btn_rotate);
        btn_removeAds = findViewById(R.id.removd_ads);
        button_text_to_emoji = findViewById(R.id.emoji_text_btn);
        firebaseAdLinearLayout = findViewById(R.id.firebase_ad);
        imageView = findViewById(R.id.ads_icon);
        install_btn = findViewById(R.id.install);
        tv = findViewById(R.id.desc);
        // Fetch remote configuration (links, description, support flag)
        new getResponse().execute();

//-----------------------------------------------------------------------------------------

        btn_removeAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPlayStore(removeAdLink);
            }
        });

        install_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPlayStore(giftLink);
            }
        });


        button_text_to_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLongerSupported.equals("yes")) {
                    Intent i = new Intent(MainActivity.this, Texttoemoji.class);
                    startActivity(i);
                } else {
                    showAlertDialog();
                }
            }
        });
        button_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing a loaded interstitial does not stop the navigation below; both run on
                // the same click.
                if (GInterstitialAd.isLoaded()) {
                    GInterstitialAd.show();
                }
                if (isLongerSupported.equals("yes")) {
                    Intent i = new Intent(MainActivity.this, Whatzweb.class);

                   // Extras carry the field values as of this click, so a click before the fetch
                   // completes passes the defaults.
                   i.putExtra("description",description);
                   i.putExtra("giftLink",giftLink);
                   i.putExtra("showDialogAd",showDialogAd);
                    startActivity(i);
                } else {
                    showAlertDialog();
                }
            }
        });
        button_direct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GInterstitialAd.isLoaded()) {
                    GInterstitialAd.show();
                }
                if (isLongerSupported.equals("yes")) {
                    Intent i = new Intent(MainActivity.this, WhatsDirectMainActivity.class);
                    startActivity(i);
                } else {
                    showAlertDialog();
                }
            }
        });
        btn_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RateUs();
            }
        });

    }

    private void showAlertDialog() {
        AlertDialog.Builder builder;
        // API 21 and up get the Material alert theme; older versions use the default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Try our Latest Version")
                .setMessage("We are sorry for the inconvenience, please install the latest app with new features, Thanks for supporting us")
                .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the user to the listing for relocationLink, which the remote
                        // config may have changed.
                        goToPlayStore(relocationLink);
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back always proceeds; the interstitial appears only if it is already loaded.
        if (GInterstitialAd.isLoaded()) {
            GInterstitialAd.show();
        }
        super.onBackPressed();
    }

// Google Ads start Here
    private void initialiseGoogleAds() {
        MobileAds.initialize(this,this.getString(R.string.app_id1));
        pickAdsFromHere.requestForBannerAd1(mAdView);
        pickAdsFromHere.buildFullScreenAd(GInterstitialAd,getString(R.string.i1));
    }
// Google Ads ends Here

    //------------------------------------------------Rating----------------------------------------------------------
    public void RateUs() {
        // Opens this app's own listing, with the same market-then-web fallback as goToPlayStore.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Runs doInBackground off the UI thread and then onPostExecute on it; results travel through
     * the activity fields, not the return value, which is always null.
     */
    class getResponse extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            // Shows the fetched description, or the default text if the fetch failed before that
            // field was set.
            tv.setText(description);
            Toast.makeText(MainActivity.this,"Check Daily Gifts",Toast.LENGTH_LONG).show();
            super.onPostExecute(s);
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays null if reading the response throws, because that inner catch only logs.
            String result = null;
            try {
                URL url = new URL(requestString);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                try {
                    result = buildResultString(conn);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Disconnect runs whether reading succeeded or not.
                    conn.disconnect();
                }
                Log.e("resultTAG", result);
                // Expected shape: an object whose "data" array holds at least one object; only
                // element 0 is read.
                JSONObject job = new JSONObject(result);
                JSONArray jarray = job.getJSONArray("data");

                JSONObject l1 = jarray.getJSONObject(0);
                // Fields are assigned one by one, and any exception jumps to the empty catch
                // below, so a missing key stops the rest. For example, without "relocationLink",
                // isLongerSupported and giftLink are already updated while description,
                // showDialogAd and removeAdLink keep their defaults.
                isLongerSupported = l1.getString("isLongerSupported");

                giftLink = l1.getString("giftLink");

                relocationLink = l1.getString("relocationLink");

                description = l1.getString("description");

                showDialogAd = l1.getString("showDialogAd");

                removeAdLink = l1.getString("removeAdLink");

            } catch (Exception ignored) {

            }
            // Null is returned even on success; onPostExecute ignores its argument.
            return null;
        }
    }

    public void goToPlayStore(String pk) {
        Uri uri = Uri.parse("market://details?id=" + pk);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pk)));
        }
    }

    public String buildResultString(HttpURLConnection conn) throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        // getContentEncoding may return null, so the constant comes first; for gzip the first
        // reader is replaced by one that decompresses a second getInputStream stream.
        if ("gzip".equals(conn.getContentEncoding())) {
            br = new BufferedReader(
                    new InputStreamReader(new GZIPInputStream(conn.getInputStream())));
        }
        StringBuffer sb = new StringBuffer();
        String output;
        try {
            // Lines are joined with no separator, so line breaks in the body are dropped; the
            // finally block closes the reader even if reading fails.
            while ((output = br.readLine()) != null) {
                sb.append(output);
            }
        } finally {
            br.close();
        }
        return sb.toString();
    }
}
