// Stand-in for the Google Mobile Ads SDK's MobileAds: remembers initialization and app volume.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    static boolean initialized;
    static float appVolume = 1f;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }
}
