/*
 * Opens the settings screen under Robolectric and checks three things. Each checkbox must flip its
 * stored AppConfig value. Dependent rows must show or hide. The do-not-disturb time rows must use
 * a 12-hour picker and label. The "screen" string must be stored before open(), since it decides
 * whether the screen row is offered when the activity is created.
 */
package com.velrivio.baseapp.view;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import base.AppConfig;
import res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Clicks the box and checks that the stored value flipped and the box shows it. */
    private void toggle(SettingActivity a, int box, String key, boolean before) {
        CheckBox check = a.findViewById(box);
        assertEquals(key, before, check.isChecked());
        check.performClick();
        // Reading with the old value as the default fails the check unless the click actually
        // stored the new value.
        assertEquals(key, !before, AppConfig.getBoolean(app, key, before));
        assertEquals(key, !before, check.isChecked());
    }

    @Test
    public void togglesConsentAndBack() {
        AppConfig.putString(app, "screen", "true");
        SettingActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(ViewIds.screen_layout).getVisibility());
        // The expected starting states are push and vibrate on, and screen, sound and
        // do-not-disturb off. Keys are used exactly as stored.
        toggle(a, ViewIds.push_checkbox, "푸시", true);
        toggle(a, ViewIds.screen_checkbox, "화면", false);
        toggle(a, ViewIds.sound_checkbox, "소리", false);
        toggle(a, ViewIds.vibrate_checkbox, "진동", true);
        toggle(a, ViewIds.do_not_disturb_checkbox, "방해시간", false);
        // The time rows' layout is shown only while do-not-disturb is checked.
        assertEquals(View.VISIBLE, a.findViewById(ViewIds.do_not_disturb_layout).getVisibility());
        toggle(a, ViewIds.do_not_disturb_checkbox, "방해시간", true);
        assertEquals(View.GONE, a.findViewById(ViewIds.do_not_disturb_layout).getVisibility());

        View ad = a.findViewById(ViewIds.ad_layout);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // Tapping the ad row must not raise a toast.
        ad.performClick();
        assertNull(ShadowToast.getLatestToast());
        // The toolbar's back arrow (Robolectric's shadow of Activity.onBackPressed skips the app's finish()).
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
        // Leaving through home must report RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        AppConfig.putString(app, "screen", "false");
        assertEquals(View.GONE, open().findViewById(ViewIds.screen_layout).getVisibility());
    }

    /** Clicks the row, checks the picker opens at the given time in 12-hour mode, picks a time and returns the label. */
    private String pick(SettingActivity a, int row, int label, int openHour, int openMinute, int hour, int minute) {
        a.findViewById(row).performClick();
        // The picker opened by the row is the latest dialog. Its shadow exposes the starting hour,
        // minute and 24-hour flag.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        ShadowTimePickerDialog shadow = shadowOf(dialog);
        assertEquals(openHour, shadow.getHourOfDay());
        assertEquals(openMinute, shadow.getMinute());
        assertFalse(shadow.getIs24HourView());
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return ((TextView) a.findViewById(label)).getText().toString();
    }

    @Test
    public void timeRowsPickAndShowTwelveHourTimes() {
        // Do-not-disturb is stored as on before opening, so the time rows show. Start defaults to
        // 22:00 and end to 08:00.
        AppConfig.putBoolean(app, "방해시간", true);
        SettingActivity a = open();
        assertEquals("PM 10:00", ((TextView) a.findViewById(ViewIds.start_time)).getText().toString());
        assertEquals("AM 08:00", ((TextView) a.findViewById(ViewIds.end_time)).getText().toString());
        // Each picker reopens at its row's last pick. Labels put AM or PM before a zero-padded
        // 12-hour time: 0:05 gives AM 12:05, 12:00 gives PM 12:00, 13:30 gives PM 01:30 and 23:09
        // gives PM 11:09. Hour and minute are saved as separate ints.
        assertEquals("AM 12:05", pick(a, ViewIds.start_time_layout, ViewIds.start_time, 22, 0, 0, 5));
        assertEquals(0, AppConfig.getInt(app, "시작시", -1));
        assertEquals(5, AppConfig.getInt(app, "시작분", -1));
        assertEquals("PM 12:00", pick(a, ViewIds.end_time_layout, ViewIds.end_time, 8, 0, 12, 0));
        assertEquals("PM 01:30", pick(a, ViewIds.start_time_layout, ViewIds.start_time, 0, 5, 13, 30));
        assertEquals("AM 11:59", pick(a, ViewIds.end_time_layout, ViewIds.end_time, 12, 0, 11, 59));
        assertEquals("PM 11:09", pick(a, ViewIds.end_time_layout, ViewIds.end_time, 11, 59, 23, 9));
        assertEquals(23, AppConfig.getInt(app, "종료시", -1));
        assertEquals(9, AppConfig.getInt(app, "종료분", -1));
    }
}
