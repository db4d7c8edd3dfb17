/*
 * Reads the device's advertising ID on a background thread, where the AdvertisingIdClient call
 * must run, and passes it to an AdIdCallback on the main thread. Each of the four caught failures
 * prints a stack trace and returns null. onPostExecute then turns null or empty into "", so the
 * callback always gets a non-null string. The callback is called without a null check, so it must
 * be supplied.
 */
package com.velrivio.baseapp.server;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.velrivio.baseapp.util.AdIdCallback;

import java.io.IOException;

public class GoogleAppIdTask extends AsyncTask<Void, Void, String> {
    private AdIdCallback mAdIdCallback;
    private Context mContext;

    public GoogleAppIdTask(Context context, AdIdCallback adIdCallback) {
        this.mAdIdCallback = adIdCallback;
        this.mContext = context;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(mContext).getId();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String adId) {
        if (adId == null || adId.isEmpty()) {
            adId = "";
        }

        mAdIdCallback.onAdIdReceived(adId);
    }
}
