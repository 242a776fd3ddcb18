/*
 * Runs the app under Robolectric from MainActivity through each screen, with AsyncTasks run inline
 * and, when records are given, a local HTTPS AppServer answering the app's settings request. Each
 * test calls start first; click, type and clickInstall press a button, drain the main looper and
 * return the next recorded activity start, and open checks that intent's target class before
 * building the screen from it. Assertions read view text, toasts, dialogs and the data strings of
 * started intents.
 */
package com.welribex.clonapp.whatscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Set only when start gets records; stop closes it after each test so the port is free for the
     * next.
     */
    HttpsServer server;
    MainActivity main;

    void start(Reader records) throws Exception {
        if (records != null) {
            server = AppServer.start(records);
        }
        // Runs each AsyncTask's work on the calling thread, so the settings fetch happens during
        // setup rather than on a pool thread the test would have to wait for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Started activities are recorded for the whole app, whichever screen starts them. */
    Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started, which the assertNull checks rely on.
        return shadowOf(main).getNextStartedActivity();
    }

    Intent clickInstall(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Only for explicit intents: an implicit one, such as a store link, has no component, so
        // getComponent would return null here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    Intent type(Activity screen, int field, String text, int button) {
        ((TextView) screen.findViewById(field)).setText(text);
        return click(screen, button);
    }

    @Test
    public void startsThroughFirebaseAppWithTheMainScreen() throws Exception {
        start(null);
        assertTrue(main.getApplication() instanceof FirebaseApp);
        assertEquals("Scan", text(main, R.id.whatscan_btn));
        // The AdView used here sets its text to Ad in loadAd, so this shows the main screen
        // requested its banner.
        assertEquals("Ad", text(main, R.id.adView104));
        assertTrue(main.GInterstitialAd.isLoaded());
        // With no server the fetch fails and the defaults stay.
        assertEquals("Check Daily Gift", text(main, R.id.desc));
    }

    @Test
    public void servedRecordReachesTheScanScreenAndItsGiftDialog() throws Exception {
        // With the records file served, the description from the app's record replaces the default
        // text.
        start(new FileReader("stubs/appserver/records.properties"));
        String served = "Today's gift: a free sticker pack";
        assertEquals(served, text(main, R.id.desc));
        // The scan button's intent carries the fetched extras, so the Whatzweb built from it shows
        // the gift dialog with the same text.
        open(Whatzweb.class, click(main, R.id.whatscan_btn));
        AlertDialog gift = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(served, shadowOf(gift).getMessage().toString());
        // Activities are not checked in this test, so the market link is recorded without any
        // store app installed.
        assertEquals("market://details?id=com.example.dailygift", clickInstall(gift).getDataString());
    }

    @Test
    public void recordNotLongerSupportedBringsTheLatestVersionDialog() throws Exception {
        // The record stops after relocationLink: the fields before it still apply.
        start(new StringReader("5={\"isLongerSupported\":\"no\",\"giftLink\":\"a\",\"relocationLink\":\"latest\"}"));
        assertNull(click(main, R.id.whatscan_btn));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try our Latest Version", shadowOf(dialog).getTitle().toString());
        assertEquals("market://details?id=latest", clickInstall(dialog).getDataString());
    }

    @Test
    public void gzipAnswerIsRead() throws Exception {
        // Record 5 is an empty object, so the expected body is {"data":[{}]}; requestString
        // therefore asks for id 5.
        start(new StringReader("5={}"));
        HttpURLConnection conn = (HttpURLConnection) new URL(main.requestString).openConnection();
        // Accepting gzip makes AppServer compress the body, so buildResultString has to unzip it
        // to match the plain JSON.
        conn.setRequestProperty("Accept-Encoding", "gzip");
        assertEquals("{\"data\":[{}]}", main.buildResultString(conn));
        assertEquals("gzip", conn.getContentEncoding());
        assertThrows(java.io.IOException.class, conn.getInputStream()::read);
    }

    @Test
    public void noRecordForTheIdKeepsEveryDefault() throws Exception {
        // Only id 6 has a record, so the request for id 5 gets {"data":[]}, and isLongerSupported,
        // the description and the toast keep their defaults.
        start(new StringReader("6={\"isLongerSupported\":\"no\"}"));
        assertEquals("yes", main.isLongerSupported);
        assertEquals("Check Daily Gift", text(main, R.id.desc));
        assertEquals("Check Daily Gifts", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeButtonsOpenMarketFirstThenTheWebPage() throws Exception {
        start(null);
        // Robolectric records the first, market, link because activities are not checked yet.
        assertEquals("market://details?id=com.welribex.clonapp.whatscan", click(main, R.id.btn_rotate).getDataString());
        // No store app answers now; a browser does.
        shadowOf(main.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("web", "web.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, filter);
        String page = "https://play.google.com/store/apps/details?id=";
        assertEquals(page + "com.welribex.clonapp.whatscan", click(main, R.id.btn_rotate).getDataString());
        assertEquals(page + main.removeAdLink, click(main, R.id.removd_ads).getDataString());
        assertEquals(page + main.giftLink, click(main, R.id.install).getDataString());
    }

    @Test
    public void backShowsTheLoadedInterstitialThenCloses() throws Exception {
        start(null);
        final boolean[] shown = {false};
        main.GInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0] = true;
            }
        });
        // Back shows the loaded interstitial; the InterstitialAd here calls onAdClosed at once
        // from show, and the activity must also be finishing.
        main.onBackPressed();
        assertTrue(shown[0] && main.isFinishing());
    }

    @Test
    public void adsHelperLoadsEveryBannerAndReloadsTheInterstitialAfterClose() throws Exception {
        start(null);
        // Five banners cover both helper methods: two for requestForBannerAd2 and three for
        // requestForBannerAd3.
        AdView[] banners = new AdView[5];
        for (int i = 0; i < banners.length; i++) {
            banners[i] = new AdView(main, null);
        }
        PickAdsFromHere ads = new PickAdsFromHere();
        ads.requestForBannerAd2(banners[0], banners[1]);
        ads.requestForBannerAd3(banners[2], banners[3], banners[4]);
        for (AdView banner : banners) {
            assertEquals("Ad", banner.getText().toString());
        }
        InterstitialAd interstitial = new InterstitialAd(main);
        ads.buildFullScreenAd(interstitial, main.getString(R.string.i1));
        // show clears the loaded flag here, so isLoaded afterwards means the close handler that
        // buildFullScreenAd set has loaded the ad again.
        interstitial.show();
        assertTrue(interstitial.isLoaded());
    }

    @Test
    public void scanOpensTheWebClientWhoseHelpLeadsToSettings() throws Exception {
        start(null);
        Whatzweb scan = open(Whatzweb.class, click(main, R.id.whatscan_btn));
        assertEquals("https://web.whatsapp.com/", shadowOf((WebView) scan.findViewById(R.id.webview)).getLastLoadedUrl());
        // The default showDialogAd is "no".
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(scan).clickMenuItem(R.id.help);
        HelpActivity help = open(HelpActivity.class, shadowOf(main).getNextStartedActivity());
        shadowOf(help).clickMenuItem(R.id.help_settings);
        // The label holds app_name and the versionName, joined by the newline SettingActivity
        // adds.
        assertEquals("Web Scanner\nVersion 1.0", text(open(SettingActivity.class, shadowOf(main).getNextStartedActivity()), R.id.version));
        help.onBackPressed();
        assertTrue(help.GInterstitialAd.isLoaded() && help.isFinishing());
    }

    @Test
    public void directChatOpensTheChatLinkForTheNumber() throws Exception {
        start(null);
        WhatsDirectMainActivity chat = open(WhatsDirectMainActivity.class, click(main, R.id.whatsdirect_btn));
        ((TextView) chat.findViewById(R.id.message)).setText("hi & bye");
        // Only digits are kept, so "+1 555-0100" becomes 15550100; Uri.encode turns the space into
        // %20 and & into %26, so the message cannot split the query.
        assertEquals("https://api.whatsapp.com/send?phone=15550100&text=hi%20%26%20bye",
                type(chat, R.id.phone, "+1 555-0100", R.id.send).getDataString());
    }

    @Test
    public void textComesBackInEmoji() throws Exception {
        start(null);
        Texttoemoji emoji = open(Texttoemoji.class, click(main, R.id.emoji_text_btn));
        type(emoji, R.id.text, "Hi 2!", R.id.convert);
        assertEquals("\uD83C\uDDED \uD83C\uDDEE  2\uFE0F\u20E3!", text(emoji, R.id.result));
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        start(null);
        // A blank phone number starts nothing and shows a toast instead.
        assertNull(type(open(WhatsDirectMainActivity.class, click(main, R.id.whatsdirect_btn)), R.id.phone, "", R.id.send));
        assertEquals("Enter a phone number", ShadowToast.getTextOfLatestToast());
        Texttoemoji emoji = open(Texttoemoji.class, click(main, R.id.emoji_text_btn));
        type(emoji, R.id.text, "", R.id.convert);
        assertEquals("Type some text", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(emoji, R.id.result));
    }
}
