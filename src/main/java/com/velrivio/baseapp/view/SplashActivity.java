/*
 * Startup screen. onCreate requests a consent-info update and shows the consent form if one is
 * required. Whether that succeeds or fails, handleFirstLoad then runs. On the first launch, a
 * Korean locale shows a consent layout and waits for the agree button; other locales ask for
 * permissions at once. Later launches skip straight to continueStartup. continueStartup resets the
 * badge, then either fetches an FCM token through TokenRetryCallback or, if one is stored, calls
 * registerDevice. That leads to fetchAppConfig, which stores server settings and opens AdActivity,
 * or opens a server-given URL. Failures show a toast and close the screen, and back presses are
 * ignored.
 */
package com.velrivio.baseapp.view;

import com.gun0912.tedpermission.PermissionListener;

import com.gun0912.tedpermission.normal.TedPermission;

import base.AppActivity;
import base.AppConfig;
import res.LayoutIds;
import res.StringRes;
import res.ViewIds;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.velrivio.baseapp.server.FCMResult;
import com.velrivio.baseapp.server.FcmTokenAsync;
import com.velrivio.baseapp.server.GoogleAppIdTask;
import com.velrivio.baseapp.server.NetWorkApi;
import com.velrivio.baseapp.util.AdIdCallback;
import com.velrivio.baseapp.util.TokenCallback;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppActivity {

    /**
     * Package-private so TokenRetryCallback can reach them. It reuses tokenCallback for each retry
     * and increments retryCount on every token result.
     */
    TokenCallback tokenCallback;
    int retryCount;
    private LinearLayout consentLayout;
    private TextView agreeButton;
    private ConsentInformation consentInfo;

    private AdIdCallback adIdCallback;

    /**
     * A new TokenRetryCallback is made on each call, but retryCount is not reset here, so the
     * attempt count carries over.
     */
    private void requestFcmToken() {

        tokenCallback = new TokenRetryCallback(this);

        FcmTokenAsync fcmTokenAsync = new FcmTokenAsync(this, tokenCallback);
        fcmTokenAsync.execute();

    }

    /**
     * Package-private so TokenRetryCallback can call it once a token is stored.
     */
    final void registerDevice() {

        try {
            String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            // A null or empty ANDROID_ID is replaced with "empty", so the server always gets a
            // non-empty ID.
            if (androidId == null || androidId.isEmpty()) {
                androidId = "empty";
            }

            fetchAppConfig(androidId);
        } catch (Exception e) {

            // Reached only when reading ANDROID_ID throws. GoogleAppIdTask then supplies an ID,
            // which is passed on to fetchAppConfig.
            adIdCallback = new AdIdCallback() {
                @Override
                public void onAdIdReceived(String adId) {

                    fetchAppConfig(adId);
                }
            };

            GoogleAppIdTask googleAppIdTask = new GoogleAppIdTask(SplashActivity.this, adIdCallback);
            googleAppIdTask.execute();
        }
    }

    private void continueStartup() {

        // Initialized before any AppConfig read or write in the startup chain.
        AppConfig.initialize(this);

        try {
            // The badge is stored as 0 and then applied. Any exception here is swallowed so
            // startup continues.
            AppConfig.putInt(getApplicationContext(), "BADGE", 0);
            AppConfig.setBadgeCount(getApplicationContext(), AppConfig.getInt(getApplicationContext(), "BADGE", 0));
        } catch (Exception e) {
        }

        // An empty "RegId" means no FCM token has been saved yet. getString must return non-null
        // here.
        if (AppConfig.getString(this, "RegId").isEmpty()) {
            requestFcmToken();
        } else {
            registerDevice();
        }
    }

    private void handleFirstLoad() {
        // A missing flag reads as false, meaning first run. It is set to true right away, so the
        // consent or permission step is shown only once, even if the app closes before finishing.
        boolean isFirstLoad = AppConfig.getBoolean(this, "FirstLoad", false);
        String locale = Locale.getDefault().getLanguage();

        if (!isFirstLoad) {

            AppConfig.putBoolean(this, "FirstLoad", true);

            // Compares the ISO language code. Only "ko" gets the in-app consent layout before the
            // permission request.
            if (!"ko".equals(locale)) {
                requestPermissions();
                return;
            }

            consentLayout.setVisibility(View.VISIBLE);
            agreeButton.setOnClickListener(v -> {
                consentLayout.setVisibility(View.GONE);
                requestPermissions();
            });

            return;
        }

        continueStartup();
    }

    private void requestPermissions() {
        // Startup continues whether permissions are granted or denied. A denial only adds a toast.
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                continueStartup();
            }

            @Override
            public void onPermissionDenied(List<String> deniedList) {
                Toast.makeText(getApplicationContext(), "권한이 거부되었습니다.", Toast.LENGTH_SHORT).show();
                continueStartup();
            }
        };

        // On API 33 and above only the notification permission is requested. Older versions ask
        // for the external-storage permissions instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            TedPermission.create()
                    .setPermissionListener(permissionListener)
                    .setPermissions("android.permission.POST_NOTIFICATIONS")
                    .check();
        } else {
            TedPermission.create()
                    .setPermissionListener(permissionListener)
                    .setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .check();
        }
    }


    private void fetchAppConfig(String androidId) {
        NetWorkApi netWorkApi = retrofit.create(NetWorkApi.class);
        // Sends two fixed strings along with the device ID and the stored FCM token. The token may
        // be empty if this runs through registerDevice after a failed token fetch is skipped.
        Call<FCMResult> call = netWorkApi.FcmResult("com.fastnews.taiwan", androidId, AppConfig.getString(this, "RegId"), "taiwan");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

                // A network failure shows the generic error toast and closes the splash.
                Toast.makeText(getApplicationContext(), getResources().getString(StringRes.unk_error), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    // The status must equal the literal exactly. An unsuccessful code, a null body
                    // or any other status falls to the error branch below.
                    if (response.isSuccessful() && response.body() != null && ((FCMResult) response.body()).getStatus().equals("SUCESS")) {

                        FCMResult webData = (FCMResult) response.body();

                        // An empty web field is the normal path. The server settings are stored
                        // for other screens; for example, "screen" is read by SettingActivity.
                        if (webData.getWeb().isEmpty()) {
                            AppConfig.putString(SplashActivity.this, "banner", webData.getBanner());
                            AppConfig.putString(SplashActivity.this, "banner_img", webData.getBanner_img());
                            AppConfig.putString(SplashActivity.this, "banner_view", webData.getBanner_view());
                            AppConfig.putString(SplashActivity.this, "end_ad", webData.getEnd_ad());
                            AppConfig.putString(SplashActivity.this, "privacy", webData.getPrivacy());
                            AppConfig.putString(SplashActivity.this, "showad", webData.getShowad());
                            AppConfig.putString(SplashActivity.this, "ad_full_key", webData.getAd_full_key());
                            AppConfig.putString(SplashActivity.this, "ad_banner_key", webData.getAd_banner_key());
                            AppConfig.putString(SplashActivity.this, "ad_native_key", webData.getAd_native_key());
                            AppConfig.putString(SplashActivity.this, "end_popup_link", webData.getEnd_popup_link());
                            AppConfig.putString(SplashActivity.this, "end_popup_image", webData.getEnd_popup_image());
                            AppConfig.putString(SplashActivity.this, "end_popup_title", webData.getEnd_popup_title());
                            AppConfig.putString(SplashActivity.this, "screen", webData.getScreen());

                            Intent mainIntent = new Intent(getApplicationContext(), AdActivity.class);
                            // CLEAR_TOP with SINGLE_TOP reuses an AdActivity already in the stack
                            // instead of stacking a new one.
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            try {
                                // When the launch intent carries a non-empty "weburl", it is
                                // forwarded with its title as a push launch. Any exception while
                                // reading the extras falls back to push false.
                                if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("weburl")!= null && !getIntent().getExtras().getString("weburl").isEmpty()) {
                                    mainIntent.putExtra("push", true);
                                    mainIntent.putExtra("weburl", getIntent().getExtras().getString("weburl"));
                                    mainIntent.putExtra("title", getIntent().getExtras().getString("title"));
                                } else {
                                    mainIntent.putExtra("push", false);
                                }
                            } catch (Exception e) {
                                mainIntent.putExtra("push", false);
                            }

                            Bundle bundle = new Bundle();
                            // The whole server result is forwarded to AdActivity as the
                            // serializable "data" extra.
                            bundle.putSerializable("data", webData);
                            mainIntent.putExtras(bundle);
                            startActivity(mainIntent);
                            finish();

                        } else {
                            if (webData.getWeb_msg() != null && !webData.getWeb_msg().isEmpty()) {
                                Toast.makeText(getApplicationContext(), webData.getWeb_msg(), Toast.LENGTH_SHORT).show();
                            }

                            // A non-empty web field shows the optional message, opens that URL
                            // with ACTION_VIEW, and closes the splash.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webData.getWeb()));
                            startActivity(intent);
                            finish();
                        }

                    } else {

                        Toast.makeText(getApplicationContext(), getResources().getString(StringRes.unk_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {

                    // Any exception while handling the response, such as a null status, shows the
                    // generic error and closes the splash.
                    Toast.makeText(getApplicationContext(), getResources().getString(StringRes.unk_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the close animation, so the next screen appears without a
        // transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Left empty so the back button does nothing while startup is in progress.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.view_loading);

        consentLayout = findViewById(ViewIds.consent_layout);
        agreeButton = findViewById(ViewIds.agree_button);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // On API 33 and above, back gestures go through this dispatcher. Routing them to the
            // empty onBackPressed ignores them as well.
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackInvokedCallback() {
                        @Override
                        public void onBackInvoked() {
                            onBackPressed();
                        }
                    });

        }

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInfo = UserMessagingPlatform.getConsentInformation(SplashActivity.this);
        // The success path (after the form is shown or found unnecessary) and the update-failure
        // path both call handleFirstLoad. So startup goes on whatever the consent outcome, and
        // errors are only logged.
        consentInfo.requestConsentInfoUpdate(SplashActivity.this, params, () ->

                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(SplashActivity.this, loadAndShowError -> {

                            if (loadAndShowError != null) {

                                Log.w("SPLASH_UMP", String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                            }

                            handleFirstLoad();
                        }),


                formError -> {

                    Log.w("SPLASH_UMP", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));


                    handleFirstLoad();
                });

    }
}
