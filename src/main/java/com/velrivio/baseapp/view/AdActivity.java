/*
 * Intermediate step between launch data and the next screen. onCreate reads the push flag, the
 * serialized FCMResult and the web extras, then either loads a full-screen interstitial or moves
 * straight on. Load failure, dismissal, failure to show and an already finishing activity all end
 * in openNextScreen. That method forwards the FCMResult to MainActivity, or to WebActivity for a
 * push with a URL, and then finishes this activity.
 */
package com.velrivio.baseapp.view;

import base.AppActivity;
import base.AppConfig;
import res.LayoutIds;
import res.StringRes;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.velrivio.baseapp.server.FCMResult;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdActivity extends AppActivity {


    private InterstitialAd interstitialAd;

    /**
     * Stays true only if the push extra was set and a non-empty weburl arrived; onCreate clears it
     * otherwise.
     */
    private boolean fromPush;
    private String webUrl;
    private String title;
    private String idx;
    private FCMResult pushData;
    private Intent intent;


    /**
     * The ad unit comes from the ad_full_key config value; onCreate only calls this when that
     * value is non-empty.
     */
    private void loadAd() {
        InterstitialAd.load(this, AppConfig.getString(this, "ad_full_key"), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // Without an ad the user is sent on at once, so a failed load does not
                        // leave them on this screen.
                        interstitialAd = null;
                        openNextScreen();
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        onAdReady(interstitialAd);
                    }

                    // Installs the show callbacks before calling show, so a dismissal or a show
                    // failure can continue navigation.
                    public void onAdReady(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                openNextScreen();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                openNextScreen();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The reference is dropped once the ad is shown; navigation
                                // continues later from onAdDismissedFullScreenContent.
                                interstitialAd = null;
                            }
                        });

                        // If the activity is already finishing, the ad is skipped and navigation
                        // continues directly.
                        if (!isFinishing()) {
                            interstitialAd.show(AdActivity.this);
                        } else {
                            openNextScreen();
                        }
                    }
                });
    }

    /**
     * Chooses WebActivity only when fromPush survived onCreate's URL check. Both branches pass
     * pushData under data, which MainActivity reads on start.
     */
    private void openNextScreen() {

        try {
            if (!fromPush) {
                intent = new Intent(AdActivity.this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", pushData);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                intent = new Intent(AdActivity.this, WebActivity.class);
                intent.putExtra("weburl", webUrl);
                intent.putExtra("title", title);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", pushData);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception while building or starting the intent falls back to MainActivity with
            // no extras.
            intent = new Intent(AdActivity.this, MainActivity.class);
            startActivity(intent);
        } finally {
            // Runs on every path, including the fallback, so this screen closes once the next one
            // starts.
            AdActivity.this.finish();
        }

    }

    @Override
    public void finish()
    {
        super.finish();

        // Zero animations make leaving instant, matching the zero transition set on entry in
        // onCreate.
        overridePendingTransition(0, 0);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(0, 0);
        setContentView(LayoutIds.adLayout);

        try {
            // Each read sits in a try block; a bad cast or missing bundle leaves the fields at
            // false or null.
            fromPush = getIntent().getBooleanExtra("push", false);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                pushData = (FCMResult) extras.getSerializable("data");
            }
        } catch (Exception e) {
        }

        try {
            if (getIntent().getExtras() != null) {
                webUrl = getIntent().getExtras().getString("weburl");
                title = getIntent().getExtras().getString("title");
                idx = getIntent().getExtras().getString("idx");

            }
        } catch (Exception e) {
        }

        // A push without a URL has nothing to open, so it is routed as a normal launch: push=true
        // with weburl "" goes to MainActivity.
        if(webUrl == null || webUrl.isEmpty()) {
            fromPush=false;
        }

        // A missing or empty title falls back to the app title string.
        if(title==null || title.isEmpty()) {
            title = this.getResources().getString(StringRes.appTitle);
        }

        // No interstitial key means no ad step at all.
        if (AppConfig.getString(this, "ad_full_key") == null || AppConfig.getString(this, "ad_full_key").isEmpty()) {
            openNextScreen();
        } else {
            loadAd();
        }

    }


}
