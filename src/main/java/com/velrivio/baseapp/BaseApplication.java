package com.velrivio.baseapp;

import application.ApplicationBase;

import com.google.android.gms.ads.MobileAds;

public class BaseApplication extends ApplicationBase {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.a(this);
        // Ad audio plays at one tenth of the device volume.
        MobileAds.setAppVolume(0.1f);
    }

}
