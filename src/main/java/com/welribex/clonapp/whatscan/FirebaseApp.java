/*
 * Application subclass that gives the Firebase client the app context once, at process start.
 */
package com.welribex.clonapp.whatscan;

import android.app.Application;

import com.firebase.client.Firebase;

public class FirebaseApp extends Application {
    @Override public void onCreate() {
        super.onCreate();
        Firebase.setAndroidContext(this);
    }
}
