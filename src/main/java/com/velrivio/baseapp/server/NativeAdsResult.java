/*
 * Bundles an f, a g and an Android View behind plain getters and setters, with no checks or other
 * logic, so callers fill and read only the fields they need.
 */
package com.velrivio.baseapp.server;

import android.view.View;

import com.google.android.gms.ads.formats.f;
import com.google.android.gms.ads.formats.g;

import java.io.Serializable;

public class NativeAdsResult implements Serializable {
    private f mNativeAppInstallAd;
    private g mNativeContentAd;
    private View mView;

    public f getmNativeAppInstallAd() {
        return mNativeAppInstallAd;
    }

    public g getmNativeContentAd() {
        return mNativeContentAd;
    }

    public View getmView() {
        return mView;
    }

    /**
     * Each setter stores the reference as given, null included, and leaves the other fields
     * untouched.
     */
    public void setmNativeAppInstallAd(f inmNativeAppInstallAd) {
        mNativeAppInstallAd = inmNativeAppInstallAd;
    }

    public void setmNativeContentAd(g inmNativeContentAd) {
        mNativeContentAd = inmNativeContentAd;
    }

    public void setmView(View inmView) {
        mView = inmView;
    }
}
