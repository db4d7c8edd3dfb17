package com.velrivio.baseapp.view;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.velrivio.baseapp.BaseApplication;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.gun0912.tedpermission.TedPermissionActivity;

import base.AppConfig;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.boot();
        StubServer.start();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void startupRegistersAndReachesMainScreen() {
        assertTrue(app instanceof BaseApplication);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Host.startNext(TedPermissionActivity.class);
        AdActivity ad = Host.startNext(AdActivity.class);
        assertEquals(FirebaseInstanceId.b().d(), StubServer.registrations().get("com.fastnews.taiwan").get("device-1"));
        assertEquals("full-unit-1", AppConfig.getString(app, "ad_full_key"));
        assertEquals("true", AppConfig.getString(app, "screen"));
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MainActivity main = Host.startNext(MainActivity.class);
        assertTrue(ad.isFinishing());
        TabLayout tabs = main.findViewById(ViewIds.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Top", tabs.getTabAt(0).getText());
        assertEquals(5, ((ChipGroup) main.findViewById(ViewIds.chipGroup)).getChildCount());
    }
}
