/*
 * Loads the messaging service's web client into a WebView that sends a desktop browser user agent,
 * with JavaScript and DOM storage turned on. When the starting intent's showDialogAd extra equals
 * "yes", a dialog shows the intent's description, and its Install button opens the giftLink
 * package in the store. The options menu's help item starts HelpActivity.
 */
package com.welribex.clonapp.whatscan;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The scan screen: the messaging service's web client, which shows its QR code to desktop browsers
 * only, and the daily-gift dialog when the remote settings ask for it.
 */
public class Whatzweb extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatzweb);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The client shows its QR code only to desktop browsers, so without this desktop string
        // the page would not offer the code.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
        // Keeps the client's pages in this view instead of handing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://web.whatsapp.com/");

        final String giftLink = getIntent().getStringExtra("giftLink");
        // Comparing from the constant side means a missing extra gives no dialog instead of
        // throwing.
        if ("yes".equals(getIntent().getStringExtra("showDialogAd"))) {
            new AlertDialog.Builder(this)
                    .setMessage(getIntent().getStringExtra("description"))
                    .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            goToPlayStore(giftLink);
                        }
                    })
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_whatzweb, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.help) {
            startActivity(new Intent(this, HelpActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    public void goToPlayStore(String pk) {
        try {
            // If no app handles market links, startActivity throws ActivityNotFoundException and
            // the store's web page opens instead; a null pk becomes the text null in either link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pk)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pk)));
        }
    }
}
