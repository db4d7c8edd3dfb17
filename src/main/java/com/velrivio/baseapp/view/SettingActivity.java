/*
 * Edits app preferences kept in AppConfig under string keys. Each checkbox click inverts the
 * stored boolean, and loadCheckboxStates then re-reads all four, so what is shown always comes
 * from storage. The do-not-disturb flag also shows or hides the time-range rows. The start and end
 * times are picked in a TimePickerDialog, stored as separate hour and minute ints, and shown
 * through formatTime. The ad-privacy row appears only when the consent SDK reports a form is
 * available. Every exit through finish returns RESULT_OK.
 */
package com.velrivio.baseapp.view;

import res.AnimRes;
import base.AppActivity;
import base.AppConfig;
import res.LayoutIds;
import res.StringRes;
import res.ViewIds;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public class SettingActivity extends AppActivity {

    private Toolbar toolbar;
    private LinearLayout screenLayout;
    private CheckBox doNotDisturbCheck;
    private CheckBox pushCheck;
    private CheckBox screenCheck;
    private LinearLayout adLayout;
    private LinearLayout doNotDisturbLayout;
    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    private TextView startTimeView;
    private TextView endTimeView;
    private CheckBox soundCheck;
    private CheckBox vibrateCheck;
    private ConsentInformation consentInfo;

    /**
     * The defaults here (push true, screen false, sound false, vibrate true) match those in the
     * click handlers. So the first click on an unset key flips away from the value that was
     * displayed.
     */
    private void loadCheckboxStates() {
        pushCheck.setChecked(AppConfig.getBoolean(getApplicationContext(), "푸시", true));
        screenCheck.setChecked(AppConfig.getBoolean(getApplicationContext(), "화면", false));
        soundCheck.setChecked(AppConfig.getBoolean(getApplicationContext(), "소리", false));
        vibrateCheck.setChecked(AppConfig.getBoolean(getApplicationContext(), "진동", true));
    }

    @Override
    public void finish() {
        // RESULT_OK with an empty intent is sent on every exit, including the up arrow, so the
        // caller cannot tell whether anything changed.
        setResult(RESULT_OK, new Intent());
        super.finish();
        overridePendingTransition(AnimRes.anim_slide_out_left, AnimRes.anim_slide_out_lefts);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(AnimRes.anim_slide_in_rights, AnimRes.anim_slide_in_right);
        setContentView(LayoutIds.view_setting);

        screenLayout = findViewById(ViewIds.screen_layout);
        doNotDisturbCheck = findViewById(ViewIds.do_not_disturb_checkbox);
        doNotDisturbLayout = findViewById(ViewIds.do_not_disturb_layout);
        startTimeLayout = findViewById(ViewIds.start_time_layout);
        endTimeLayout = findViewById(ViewIds.end_time_layout);
        pushCheck = findViewById(ViewIds.push_checkbox);
        startTimeView = findViewById(ViewIds.start_time);
        endTimeView = findViewById(ViewIds.end_time);
        screenCheck = findViewById(ViewIds.screen_checkbox);
        adLayout = findViewById(ViewIds.ad_layout);
        soundCheck = findViewById(ViewIds.sound_checkbox);
        vibrateCheck = findViewById(ViewIds.vibrate_checkbox);

        toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(StringRes.setting));
        // "screen" is the server value stored by SplashActivity. The row shows only when it is
        // exactly "true". getString must not return null, or equals throws.
        if (AppConfig.getString(this, "screen").equals("true")) {
            screenLayout.setVisibility(View.VISIBLE);
        } else {
            screenLayout.setVisibility(View.GONE);
        }
        // The same pattern applies to all four checkboxes: invert the stored value, then reload
        // every checkbox from storage.
        pushCheck.setOnClickListener(v -> {
            AppConfig.putBoolean(getApplicationContext(), "푸시", !AppConfig.getBoolean(getApplicationContext(), "푸시", true));
            loadCheckboxStates();
        });
        screenCheck.setOnClickListener(v -> {
            AppConfig.putBoolean(getApplicationContext(), "화면", !AppConfig.getBoolean(getApplicationContext(), "화면", false));
            loadCheckboxStates();
        });
        soundCheck.setOnClickListener(v -> {
            AppConfig.putBoolean(getApplicationContext(), "소리", !AppConfig.getBoolean(getApplicationContext(), "소리", false));
            loadCheckboxStates();
        });
        vibrateCheck.setOnClickListener(v -> {
            AppConfig.putBoolean(getApplicationContext(), "진동", !AppConfig.getBoolean(getApplicationContext(), "진동", true));
            loadCheckboxStates();
        });
        // Updates the stored flag and the checkbox together. updateDoNotDisturbVisibility then
        // shows or hides the time rows to match.
        doNotDisturbCheck.setOnClickListener(v -> {
            if (AppConfig.getBoolean(getApplicationContext(), "방해시간", false)) {
                AppConfig.putBoolean(getApplicationContext(), "방해시간", false);
                doNotDisturbCheck.setChecked(false);
            } else {
                AppConfig.putBoolean(getApplicationContext(), "방해시간", true);
                doNotDisturbCheck.setChecked(true);
            }
            updateDoNotDisturbVisibility();
        });
        // The dialog opens at the stored start time, defaulting to 22:00, and is not in 24-hour
        // mode. The listener saves the hour and minute, then re-reads them to build the label.
        startTimeLayout.setOnClickListener(view -> new TimePickerDialog(this, (timePicker, hourOfDay, minute) -> {
            AppConfig.putInt(SettingActivity.this, "시작시", hourOfDay);
            AppConfig.putInt(SettingActivity.this, "시작분", minute);
            startTimeView.setText(formatTime(AppConfig.getInt(getApplicationContext(), "시작시", 22), AppConfig.getInt(getApplicationContext(), "시작분", 0)));
        }, AppConfig.getInt(getApplicationContext(), "시작시", 22), AppConfig.getInt(getApplicationContext(), "시작분", 0), false).show());
        // Works the same way as the start time, but with a default end time of 08:00.
        endTimeLayout.setOnClickListener(view -> new TimePickerDialog(this, (timePicker, hourOfDay, minute) -> {
            AppConfig.putInt(SettingActivity.this, "종료시", hourOfDay);
            AppConfig.putInt(SettingActivity.this, "종료분", minute);
            endTimeView.setText(formatTime(AppConfig.getInt(getApplicationContext(), "종료시", 8), AppConfig.getInt(getApplicationContext(), "종료분", 0)));
        }, AppConfig.getInt(getApplicationContext(), "종료시", 8), AppConfig.getInt(getApplicationContext(), "종료분", 0), false).show());
        // With no stored values the labels read "PM 10:00" (from 22, 0) and "AM 08:00" (from 8,
        // 0).
        startTimeView.setText(formatTime(AppConfig.getInt(getApplicationContext(), "시작시", 22), AppConfig.getInt(getApplicationContext(), "시작분", 0)));
        endTimeView.setText(formatTime(AppConfig.getInt(getApplicationContext(), "종료시", 8), AppConfig.getInt(getApplicationContext(), "종료분", 0)));
        consentInfo = UserMessagingPlatform.getConsentInformation(SettingActivity.this);

        // The privacy-options row is offered only when a consent form is available. Otherwise it
        // is hidden and has no click handler.
        if (consentInfo.isConsentFormAvailable() == true) {
            adLayout.setVisibility(View.VISIBLE);
            // A non-null form error is shown as a toast with its getMessage() text. A null
            // error shows nothing.
            adLayout.setOnClickListener(view -> UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
                if (formError != null) {
                    Toast.makeText(SettingActivity.this, formError.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }));
        } else {
            adLayout.setVisibility(View.GONE);
        }
        // Runs after all listeners are set, so the do-not-disturb state and the four checkboxes
        // start out matching storage.
        updateDoNotDisturbVisibility();

        loadCheckboxStates();

    }

    /**
     * The stored flag defaults to false. The checkbox state and the visibility of the time-range
     * layout are both driven from that one value.
     */
    private void updateDoNotDisturbVisibility() {
        if (AppConfig.getBoolean(getApplicationContext(), "방해시간", false)) {
            doNotDisturbCheck.setChecked(true);
            doNotDisturbLayout.setVisibility(View.VISIBLE);
        } else {
            doNotDisturbCheck.setChecked(false);
            doNotDisturbLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a 24-hour hour and a minute into "AM|PM hh:mm", with the meridiem first and both
     * fields zero-padded. For example, (0, 5) gives "AM 12:05", (9, 45) gives "AM 09:45", (12, 0)
     * gives "PM 12:00" and (13, 30) gives "PM 01:30".
     */
    private String formatTime(int hour24, int minute) {
        StringBuilder minuteStringBuilder;
        if (minute < 10) {
            minuteStringBuilder = new StringBuilder().append("0");
        } else {
            minuteStringBuilder = new StringBuilder().append("");
        }
        String minuteString = minuteStringBuilder.append(minute).toString();

        String meridiem;
        String hourString;
        if (hour24 >= 12) {
            meridiem = "PM";
            int hour12 = hour24 - 12;
            // Hour 12 would become 0 after subtracting 12, so noon is shown as 12.
            if (hour12 == 0) hour12 = 12;

            StringBuilder hourStringBuilder;
            if (hour12 < 10) {
                hourStringBuilder = new StringBuilder().append("0");
            } else {
                hourStringBuilder = new StringBuilder().append("");
            }
            hourString = hourStringBuilder.append(hour12).toString();
        } else {
            meridiem = "AM";
            int hour12 = hour24;
            if (hour12 == 0) hour12 = 12; // 00:xx → 12:xx
            if (hour12 < 10) {
                hourString = "0" + hour12;
            } else {
                hourString = "" + hour12;
            }
        }

        return meridiem + " " + hourString + ":" + minuteString;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home calls the overridden finish, so leaving by the up arrow also sets RESULT_OK and
        // plays the slide-out animation.
        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);


        }
    }
}
