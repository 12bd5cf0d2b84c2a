/*
 * Keeps the running Application in a static field, which is set in onCreate and is null before
 * that runs.
 */
package com.fentanix.mytrip;

import android.app.Application;

public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
