/*
 * Shows the app name and, on a second line, the versionName from this package's PackageInfo in one
 * label; if the package lookup fails, the stack trace is printed and the label is left as the
 * layout set it.
 */
package com.welribex.clonapp.whatscan;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Settings: the app's name and the version that the manifest sets.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.version)).setText(getString(R.string.app_name) + "\nVersion " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
