/*
 * Static helpers over one private SharedPreferences file named by STORE, so every screen and
 * service reads and writes the same settings, plus a launcher badge setter. Each call looks the
 * store up again through the application context rather than holding a reference.
 */
package base;

import android.content.Context;
import android.content.SharedPreferences;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The app's settings, kept in one SharedPreferences file of the application.
 */
public abstract class AppConfig {

    private static final String STORE = "AppConfig";

    private static SharedPreferences store(Context context) {
        // Going through the application context means an activity, a service or a test application
        // all reach the same file. Android caches the instance per name, so repeated lookups are
        // cheap.
        return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /**
     * Opens the store ahead of the first read.
     */
    public static void initialize(Context context) {
        // Opening the file early starts its load from disk, so a later first read is less likely
        // to wait for it.
        store(context);
    }

    /**
     * Never null: an unset key gives "".
     */
    public static String getString(Context context, String key) {
        return store(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply changes the in-memory values at once, so an immediate get sees the new value. The
        // disk write happens later, and no write failure is reported to the caller.
        store(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return store(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        store(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return store(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        store(context).edit().putInt(key, value).apply();
    }

    /**
     * Shows the count on the launcher icon; 0 removes it.
     */
    public static void setBadgeCount(Context context, int count) {
        // PushTest sees the count arrive as a launcher broadcast once a home screen that accepts
        // badges is registered.
        ShortcutBadger.applyCount(context, count);
    }
}
