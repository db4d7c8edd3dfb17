/*
 * Robolectric tests of the push path. A data message given to FcmListenerService becomes a
 * notification whose text, badge, tap target and channel follow the settings stored through
 * AppConfig, and a new token is saved and registered with a stub server. Host boots and StubServer
 * starts before each test and stops after it. push() delivers one message, runs the main looper
 * and returns every posted notification. Settings are written before the push they should affect,
 * so the order of calls inside a test matters.
 */
package com.velrivio.baseapp.push;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.velrivio.baseapp.view.AdActivity;
import com.velrivio.baseapp.view.SplashActivity;
import com.velrivio.baseapp.view.WebActivity;

import base.AppConfig;
import server.Host;
import server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String URL = "https://news.example/news/1.html";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager is where push() and the tests read posted notifications and
     * channels.
     */
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    @Before
    public void setUp() throws Exception {
        Host.boot();
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Firebase delivers a message to the service; the main looper then runs the receiver. */
    private List<Notification> push(String... keyValues) {
        // Arguments alternate key, value. No arguments gives a null data map, a message without a
        // data payload, which the last part of
        // emptySwitchedOffOrNotificationOnlyMessagePostsNothing relies on.
        Map<String, String> data = keyValues.length == 0 ? null : new java.util.HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        // A freshly created service receives the message directly, as Firebase would deliver it.
        Robolectric.buildService(FcmListenerService.class).create().get().onMessageReceived(new RemoteMessage("sender", data));
        // Work the service queued on the main looper runs here, before notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Earlier pushes in the same test stay in this list, which is why tests call
        // nm.cancelAll() before a push whose result they read by index or emptiness.
        return shadowOf(nm).getAllNotifications();
    }

    /** A home screen that takes ShortcutBadger's badge broadcasts, as a device's launcher does. */
    private void installLauncher() {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "launcher";
        home.activityInfo.name = "launcher.Home";
        home.resolvePackageName = "launcher";
        // Resolving HOME and the badge action to the same package lets ShortcutBadger find a
        // launcher and send its broadcast; without it no badge intent appears.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE"), home);
    }

    private int lastBadge() {
        int badge = -1;
        // The last badge_count seen wins, and -1 means no badge broadcast was sent.
        for (Intent i : shadowOf(app).getBroadcastIntents()) badge = i.getIntExtra("badge_count", badge);
        return badge;
    }

    @Test
    public void messageIsNotifiedAndOpensItsPage() {
        installLauncher();
        // Starting from 4, one shown message must raise both the stored BADGE value and the
        // broadcast count to 5.
        AppConfig.putInt(app, "BADGE", 4);
        // With type "link", tapping opens the URL itself through an ACTION_VIEW intent, not an app
        // screen.
        Notification n = push("msg", "Big news", "type", "link", "weburl", URL).get(0);
        assertEquals("Dog News", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Big news", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(5, AppConfig.getInt(app, "BADGE", 0));
        assertEquals(5, lastBadge());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(URL, tap.getDataString());

        // Clearing first makes get(0) of the next push that message.
        nm.cancelAll();
        // Without a type, the tap starts SplashActivity and carries the message text as "title".
        tap = shadowOf(push("msg", "Other news", "weburl", URL).get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Other news", tap.getStringExtra("title"));
        // With the notification permission granted, the splash chain runs TedPermissionActivity,
        // then AdActivity flagged with push true, then WebActivity with the pushed weburl, and
        // each Host.startNext names the next expected screen.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        Host.startNext(TedPermissionActivity.class);
        assertTrue(Host.startNext(AdActivity.class).getIntent().getBooleanExtra("push", false));
        assertEquals(URL, Host.startNext(WebActivity.class).getIntent().getStringExtra("weburl"));
    }

    @Test
    public void emptySwitchedOffOrNotificationOnlyMessagePostsNothing() {
        // An empty message text posts nothing even though a weburl is present.
        assertTrue(push("msg", "", "weburl", URL).isEmpty());
        // Setting the 푸시 key to false stops a message with text from posting.
        AppConfig.putBoolean(app, "푸시", false);
        assertTrue(push("msg", "Big news").isEmpty());
        // Cleared broadcasts let the next assertion prove that a message without data sends no
        // badge update.
        shadowOf(app).clearBroadcastIntents();
        push();
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    /** Sets the quiet window to now plus the given minutes (modulo a day) and reports whether a message was posted. */
    private boolean postedWithWindow(int startMinutes, int endMinutes) {
        Calendar now = Calendar.getInstance();
        // Minutes since midnight; the window ends are shifted from it and wrapped into 0..1439.
        // For example, at 23:30 t is 1410, so +60 gives 30 (00:30) and -60 gives 1350 (22:30).
        int t = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int s = Math.floorMod(t + startMinutes, 1440), e = Math.floorMod(t + endMinutes, 1440);
        // The hour and minute of each end are stored under the four keys as they stand.
        AppConfig.putInt(app, "시작시", s / 60);
        AppConfig.putInt(app, "시작분", s % 60);
        AppConfig.putInt(app, "종료시", e / 60);
        AppConfig.putInt(app, "종료분", e % 60);
        nm.cancelAll();
        return !push("msg", "Big news").isEmpty();
    }

    @Test
    public void quietHoursHoldBackMessages() {
        AppConfig.putBoolean(app, "방해시간", true);
        // The window starts an hour ahead and wraps round to an hour ago, so it covers every time
        // except now and the message is posted. Swapping the ends on the next line puts now
        // inside, and nothing is posted.
        assertTrue(postedWithWindow(60, -60));
        assertEquals(false, postedWithWindow(-60, 60));
    }

    @Test
    public void quietWindowRules() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        AppConfig.putBoolean(app, "방해시간", true);
        // With no window keys stored, the default window 22:00-08:00 applies, so a message posts
        // only when the hour is in 8..21. The expectation follows the wall clock at run time.
        assertEquals("default 22:00-08:00", hour < 22 && hour >= 8, !push("msg", "Big news").isEmpty());
        assertTrue("same-day window before now", postedWithWindow(-120, -60));
        assertTrue("same-day window after now", postedWithWindow(60, 120));
        // A start later than the end wraps past midnight; both cases cover now, so nothing is
        // posted.
        assertEquals("across midnight, now after start", false, postedWithWindow(-60, -120));
        assertEquals("across midnight, now before end", false, postedWithWindow(120, 60));
        AppConfig.putBoolean(app, "방해시간", false);
        // With 방해시간 off, a window that covers now no longer holds messages back.
        assertTrue("setting off", postedWithWindow(-60, 60));
    }

    @Test
    public void soundVibrationAndStacking() throws Exception {
        // With 알림 off, each message replaces the one before, so Two alone remains, posted under id
        // 2.
        AppConfig.putBoolean(app, "알림", false);
        push("msg", "One");
        List<Notification> all = push("msg", "Two");
        assertEquals(1, all.size());
        assertEquals("Two", all.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(shadowOf(nm).getNotification(2));
        AppConfig.putBoolean(app, "알림", true);
        AppConfig.putBoolean(app, "소리", true);
        AppConfig.putBoolean(app, "진동", false);
        push("msg", "Three");
        // Three and Four are pushed more than a second apart. Together with Two they give three
        // notifications, so with 알림 on each message is kept as its own notification.
        Thread.sleep(1100);
        all = push("msg", "Four");
        assertEquals(3, all.size());
        // The id 2 notification keeps the channel it was posted on, when 소리 and 진동 were still
        // unset. The id shows that those unset defaults are sound off and vibration on.
        assertEquals("channelfalsetrue", shadowOf(nm).getNotification(2).getChannelId());
        // The channel id is "channel" followed by the sound and vibration flags, so sound on and
        // vibration off gives "channeltruefalse".
        assertTrue(all.stream().anyMatch(n -> "Four".equals(n.extras.getString(Notification.EXTRA_TEXT)) && "channeltruefalse".equals(n.getChannelId())));
        NotificationChannel channel = nm.getNotificationChannel("channeltruefalse");
        assertNotNull(channel.getSound());
        assertEquals(false, channel.shouldVibrate());
    }

    @Test
    public void channelMatchesSettings() {
        // All four combinations must each produce their own channel whose sound and vibration
        // match the flags in its id.
        for (boolean sound : new boolean[]{false, true}) {
            for (boolean vibrate : new boolean[]{false, true}) {
                AppConfig.putBoolean(app, "소리", sound);
                AppConfig.putBoolean(app, "진동", vibrate);
                nm.cancelAll();
                String id = push("msg", "Big news").get(0).getChannelId();
                assertEquals("channel" + sound + vibrate, id);
                NotificationChannel channel = nm.getNotificationChannel(id);
                assertEquals(sound, channel.getSound() != null);
                assertEquals(vibrate, channel.shouldVibrate());
            }
        }
    }

    @Test
    public void newTokenIsStoredAndRegistered() {
        FcmListenerService service = Robolectric.buildService(FcmListenerService.class).create().get();
        // A new token is stored at once under RegId, while registration reaches the stub server
        // asynchronously, so the test waits for the token to appear under this device's id.
        service.onNewToken("token-1");
        assertEquals("token-1", AppConfig.getString(app, "RegId"));
        Map<String, Map<String, String>> reg = StubServer.registrations();
        Host.waitFor(() -> reg.containsKey("com.fastnews.taiwan") && "token-1".equals(reg.get("com.fastnews.taiwan").get(Host.DEVICE_ID)));

        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        // The manifest must route the INSTANCE_ID_EVENT action to InstanceIDListenerService, or
        // the refresh below would never run on a device.
        assertEquals(InstanceIDListenerService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        Robolectric.buildService(InstanceIDListenerService.class, event).create().startCommand(0, 1);
        // After the refresh, the stored RegId and the server registration must both equal the
        // current Firebase token.
        String refreshed = FirebaseInstanceId.getInstance().getToken();
        assertEquals(refreshed, AppConfig.getString(app, "RegId"));
        Host.waitFor(() -> refreshed.equals(reg.get("com.fastnews.taiwan").get(Host.DEVICE_ID)));

        ContentResolver resolver = app.getContentResolver();
        // With no Android id available, the registration is filed under the key "empty" instead of
        // a device id.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, null);
        service.onNewToken("token-2");
        Host.waitFor(() -> "token-2".equals(reg.get("com.fastnews.taiwan").get("empty")));
    }
}
