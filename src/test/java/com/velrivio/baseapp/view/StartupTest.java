/*
 * Runs the startup chain of splash, permission request, ad screen and main screen against the stub
 * server. It checks device registration and the remote settings stored on the device. It also
 * checks each early stop: a "web" redirect value, a missing app entry or stopped server, the
 * Korean consent panel, and a token that stays empty. Tests change the server data or the
 * FirebaseMessaging.unavailable count before building the splash, which reads both while starting.
 */
package com.velrivio.baseapp.view;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.velrivio.baseapp.BaseApplication;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.gun0912.tedpermission.TedPermissionActivity;

import base.AppConfig;
import res.StringRes;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import res.ViewIds;
import server.Host;
import server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.boot();
        StubServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        // unavailable is a static count, so it is reset here to keep it from reaching later tests.
        FirebaseMessaging.unavailable = 0;
        StubServer.stop();
    }

    @Test
    public void startupRegistersAndReachesMainScreen() {
        assertTrue(app instanceof BaseApplication);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Host.startNext(TedPermissionActivity.class);
        AdActivity ad = Host.startNext(AdActivity.class);
        // Registration stores the current token under the app's entry, keyed by the host's device
        // id. Server settings such as the full-screen ad key and the "screen" flag must be in
        // AppConfig by the time the ad screen opens.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), StubServer.registrations().get("com.fastnews.taiwan").get(Host.DEVICE_ID));
        assertEquals("full-unit-1", AppConfig.getString(app, "ad_full_key"));
        assertEquals("true", AppConfig.getString(app, "screen"));
        // A dialog must show on the ad screen before the main screen starts. Starting the main
        // screen then finishes the ad screen.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MainActivity main = Host.startNext(MainActivity.class);
        assertTrue(ad.isFinishing());
        TabLayout tabs = main.findViewById(ViewIds.tabLayout);
        // The stub serves three tabs, the first titled Top, and five keyword chips.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Top", tabs.getTabAt(0).getText());
        assertEquals(5, ((ChipGroup) main.findViewById(ViewIds.chipGroup)).getChildCount());
    }

    private SplashActivity startSplash() {
        // Builds the splash and passes the permission step, leaving the ad screen unstarted so
        // tests can watch for an early exit.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.startNext(TedPermissionActivity.class);
        return splash;
    }

    private JsonObject settings() {
        return StubServer.data().getAsJsonObject("apps").getAsJsonObject("com.fastnews.taiwan");
    }

    @Test
    public void webValueShowsItsMessageAndOpensTheUrl() {
        // A "web" value makes startup leave the app. The splash finishes, opens that URL with
        // ACTION_VIEW and toasts web_msg.
        settings().addProperty("web", "https://news.example/moved");
        settings().addProperty("web_msg", "We moved");
        SplashActivity splash = startSplash();
        Host.waitFor(splash::isFinishing);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://news.example/moved", view.getDataString());
        assertEquals("We moved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRegistrationShowsErrorAndCloses() {
        // With the app's entry removed, registration fails even though the server answers. With
        // the server stopped, the request itself fails. Both cases toast unk_error and finish, and
        // the offline run starts nothing. ShadowToast.reset clears the first toast so the second
        // check sees a fresh one.
        StubServer.data().getAsJsonObject("apps").remove("com.fastnews.taiwan");
        SplashActivity splash = startSplash();
        Host.waitFor(splash::isFinishing);
        assertEquals(app.getString(StringRes.unk_error), ShadowToast.getTextOfLatestToast());

        StubServer.stop();
        ShadowToast.reset();
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.waitFor(offline::isFinishing);
        assertEquals(app.getString(StringRes.unk_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void koreanFirstRunShowsConsentPanelUntilAgreed() {
        // The default locale is swapped to Korean and restored in finally, because
        // Locale.setDefault is JVM-wide.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.KOREAN);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            View panel = splash.findViewById(ViewIds.consent_layout);
            // The consent panel holds startup: nothing starts until agree hides it. The usual
            // permission and ad steps follow.
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertNull(shadowOf(app).getNextStartedActivity());
            splash.findViewById(ViewIds.agree_button).performClick();
            assertEquals(View.GONE, panel.getVisibility());
            Host.startNext(TedPermissionActivity.class);
            Host.startNext(AdActivity.class);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void emptyTokenIsAskedForAgainUpToTwelveTimes() {
        // One unavailable attempt makes the splash count two tries, the failed one and the one
        // that returns the token. That token is then stored as RegId.
        FirebaseMessaging.unavailable = 1;
        SplashActivity splash = startSplash();
        Host.startNext(AdActivity.class);
        assertEquals(2, splash.retryCount);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), AppConfig.getString(app, "RegId"));

        // RegId is cleared so the second splash cannot reuse it. Twelve unavailable attempts
        // exhaust the retries: the count stops at 12, the error toast shows, and the server still
        // holds only the first run's registration.
        FirebaseMessaging.unavailable = 12;
        AppConfig.putString(app, "RegId", "");
        SplashActivity failing = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.waitFor(failing::isFinishing);
        assertEquals(12, failing.retryCount);
        assertEquals(app.getString(StringRes.unk_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.registrations().get("com.fastnews.taiwan").size());
    }
}
