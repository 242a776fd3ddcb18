package com.welribex.clonapp.whatscan;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import appserver.AppServer;

/** The app's start, not a test: the app server stand-in, then the app, and what its main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // With no arguments the records come from stubs/appserver/records.properties, and the
        // server is never stopped here.
        AppServer.main(new String[0]);
        // This way the settings fetch has finished before the texts are printed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.whatscan_btn, R.id.whatsdirect_btn, R.id.emoji_text_btn, R.id.desc, R.id.install}) {
            System.out.println(((TextView) main.findViewById(id)).getText());
        }
    }
}
