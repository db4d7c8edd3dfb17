/*
 * Starts the Google Mobile Ads SDK when the app process starts, and sets ad audio to 10% volume.
 */
package com.velrivio.baseapp;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        MobileAds.setAppVolume(0.1f);
    }

}
