/*
 * Turns the push broadcast from FcmListenerService into a system notification. onReceive copies
 * the extras into instance fields. If the message is non-empty, the "푸시" preference is on, and the
 * current time is outside the quiet period, it queues a handler message. The handler then calls
 * showNotification, which reads the same fields. showNotification increments a badge count, picks
 * a notification id, and builds a tap action: either a VIEW intent on the web URL or a launch of
 * SplashActivity. On Android 8 and later it posts through a channel whose id encodes the sound and
 * vibration settings. On older versions it sets sound and vibration on the notification itself.
 */
package com.velrivio.baseapp.push;

import base.AppConfig;
import res.DrawableIds;
import res.StringRes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.velrivio.baseapp.view.SplashActivity;

import java.util.Calendar;
import java.util.Date;

public class MessageRecevie extends BroadcastReceiver {
	/**
	 * These fields are shared state between onReceive and the handler callback. They must be set
	 * before showNotification runs, and a later broadcast to the same instance overwrites them.
	 */
	private String message, type, webUrl;
	private int notify;
	private Context context;
	/**
	 * A Handler built without a looper binds to the looper of the thread that constructs this
	 * receiver. showNotification then runs when that queue delivers the message, using the context
	 * saved in onReceive.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			showNotification(context);
		}
	};
	/**
	 * Start and end are today's date with the stored hour and minute, compared to now. With the
	 * defaults 22:00 and 08:00, start is after end, so the range wraps. At 23:30 now is at or
	 * after start, giving true. At 07:00 now is at or before end, giving true. At 12:00 neither
	 * holds, giving false. When the "방해시간" flag is off, the method always returns false.
	 */
	private boolean isDndTime() {
		boolean use = AppConfig.getBoolean(context, "방해시간", false);
		if(use) {
			Calendar cal_s = Calendar.getInstance();
			int hour_s = AppConfig.getInt(context, "시작시", 22);
			int min_s = AppConfig.getInt(context, "시작분", 0);
			cal_s.set(Calendar.HOUR_OF_DAY, hour_s);
			cal_s.set(Calendar.MINUTE, min_s);
			
			Calendar cal_e = Calendar.getInstance();
			int hour_e = AppConfig.getInt(context, "종료시", 8);
			int min_e = AppConfig.getInt(context, "종료분", 0);
			cal_e.set(Calendar.HOUR_OF_DAY, hour_e);
			cal_e.set(Calendar.MINUTE, min_e);
			
			Calendar cal = Calendar.getInstance();
			if (cal_s.getTimeInMillis() <= cal_e.getTimeInMillis()) {
				return cal_s.getTimeInMillis() <= cal.getTimeInMillis() && cal.getTimeInMillis() <= cal_e.getTimeInMillis();
			} else {
				// the quiet period wraps past midnight
				return cal_s.getTimeInMillis() <= cal.getTimeInMillis() || cal.getTimeInMillis() <= cal_e.getTimeInMillis();
			}
		}
		return false;
	}
	private void createChannel(Context context, boolean sound, boolean vibra, String name, int notificationId, Notification.Builder builder, boolean autoCancel, String intentLink) {
		// The channel id joins the name with both flags. For example, "channel", false and true
		// give "channelfalsetrue", the same id that showNotification passes to
		// Notification.Builder.
		String id = name + sound + vibra;
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup("Message", "Message");
		// Recreating an existing group or channel id is allowed. However, Android keeps an
		// existing channel's sound and vibration, so each combination of settings needs its own
		// id.
		notificationManager.createNotificationChannelGroup(notificationChannelGroup);

		int importance =  NotificationManager.IMPORTANCE_DEFAULT;
		NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
		notificationChannel.setDescription(context.getResources().getString(StringRes.channel_description));
		notificationChannel.setGroup("Message");
		notificationChannel.setLightColor(Color.GREEN);
		// Any exception while setting the channel sound is ignored, so the channel is still
		// created and the notification still posted.
		try {
			if(sound) {
				AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
				Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				notificationChannel.setSound(ringtoneUri, audioAttributes);
			} else {
				notificationChannel.setSound(null,null);
			}
		} catch (Exception ignored) { }
		if(vibra) {
			notificationChannel.enableVibration(true);
			notificationChannel.enableLights(true);
		} else {
			notificationChannel.enableLights(false);
			notificationChannel.enableVibration(false);
		}
		notificationChannel.setLockscreenVisibility(
				Notification.VISIBILITY_PUBLIC);
		notificationManager.createNotificationChannel(notificationChannel);
		// The notification is posted only after its channel exists. If posted to a channel that is
		// missing, it would not be shown.
		notificationManager.notify(notificationId, builder.build());
	}
	/**
	 * Expects the message, type and webUrl fields to have been filled by onReceive. The
	 * notification id also serves as the PendingIntent request code.
	 */
	public void showNotification(final Context context) {
		try {
			// Adds one to the stored "BADGE" count and pushes the new value to the launcher badge.
			// Any failure here is ignored so the notification is still shown.
			AppConfig.putInt(context, "BADGE", AppConfig.getInt(context, "BADGE",0)+1);
			AppConfig.setBadgeCount(context, AppConfig.getInt(context, "BADGE",0));

		} catch (Exception e) { }
		// With "알림" off, the id is always 2, so each new notification replaces the previous one.
		// With it on, the id is seconds since the epoch. Two messages one second apart get
		// different ids, but two in the same second share an id, and the second replaces the
		// first.
		notify = 2;
		if(AppConfig.getBoolean(context, "알림", true)) notify = (int)(new Date().getTime()/1000);
		PendingIntent pendingIntent = null;
		// A non-empty type opens webUrl with an ACTION_VIEW intent. Otherwise SplashActivity is
		// launched, with the URL and the message text passed as the "weburl" and "title" extras.
		if(type!=null && !type.isEmpty()) {
			Intent intentBase = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
			// From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
			// added. The flags are distinct bits, so adding them gives the same result as OR.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
				pendingIntent = PendingIntent.getActivity(context, notify, intentBase, PendingIntent.FLAG_ONE_SHOT);
			} else {
				pendingIntent = PendingIntent.getActivity(context, notify, intentBase, PendingIntent.FLAG_ONE_SHOT + PendingIntent.FLAG_IMMUTABLE);
			}
		} else {
			Intent intentBase = new Intent(context, SplashActivity.class);
			// Because these flags are distinct bits, the sum equals their OR. They reuse an
			// existing SplashActivity at the top, or start it in a new task.
			intentBase.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP + Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentBase.putExtra("weburl", webUrl);
			intentBase.putExtra("title", message);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
				pendingIntent = PendingIntent.getActivity(context, notify, intentBase, PendingIntent.FLAG_ONE_SHOT);
			} else {
				pendingIntent = PendingIntent.getActivity(context, notify, intentBase, PendingIntent.FLAG_ONE_SHOT + PendingIntent.FLAG_IMMUTABLE);
			}
		}
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(),  DrawableIds.large_icon);
		int sdk = Build.VERSION.SDK_INT;
		// This compat builder is created on every version but is only used on the pre-Android 8
		// path below.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(DrawableIds.small_icon)
				.setLargeIcon(bm)
				.setTicker(context.getResources().getString(StringRes.notification_title))
				.setContentTitle(context.getResources().getString(StringRes.notification_title))
				.setContentText(message)
				.setAutoCancel(true);

		if(sdk >= Build.VERSION_CODES.O) {
			// The channel id is built from the same "소리" and "진동" preferences and defaults that
			// createChannel uses, so the two ids match.
			Notification.Builder builder_ = new Notification.Builder(context, "channel"+AppConfig.getBoolean(context, "소리", false)+AppConfig.getBoolean(context, "진동", true));
			builder_.setSmallIcon(DrawableIds.small_icon)
					.setLargeIcon(bm)
					.setShowWhen(true)
					.setTicker(context.getResources().getString(StringRes.notification_title))
					.setContentTitle(context.getResources().getString(StringRes.notification_title))
					.setContentText(message)
					.setAutoCancel(true);
			Notification.BigTextStyle style = new Notification.BigTextStyle();
			style.bigText(message);
			builder_.setStyle(style);
			builder_.setContentIntent(pendingIntent);

			// createChannel both creates the channel and posts this notification under the id
			// notify.
			createChannel(context,
					AppConfig.getBoolean(context, "소리", false),
					AppConfig.getBoolean(context, "진동", true),
					"channel", notify, builder_, true, "");
		} else {
			NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
			style.bigText(message);
			builder.setStyle(style);
			builder.setContentIntent(pendingIntent);
			// Before channels existed, vibration and sound were set on each notification, using
			// the same preference defaults as the channel path: vibration on, sound off.
			if(AppConfig.getBoolean(context, "진동", true)) {
				builder.setDefaults(Notification.DEFAULT_VIBRATE);
			}
			if(AppConfig.getBoolean(context, "소리", false)) {
				Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				builder.setSound(defaultSoundUri);
			}
			NotificationManager notificationmanager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationmanager.notify(notify, builder.build());
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the action set by FcmListenerService is handled. Other actions are ignored.
		if(intent.getAction().equals("MessageRecevie")){
			this.context = context;
			message = intent.getExtras().getString("msg");
			type = intent.getExtras().getString("type");
			webUrl = intent.getExtras().getString("weburl");
			Log.d("MSG", "MSG:" + message);
			Log.d("MSG", "MSG:" + webUrl);
			// FcmListenerService sends "" for a missing message, so an empty text means no
			// notification is shown.
			if(!message.isEmpty() && AppConfig.getBoolean(context, "푸시", true)) {
				if(!isDndTime()) {
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								handler.sendEmptyMessage(0);
							} catch(Exception e) { }
						}
					});
					// Calling run() executes the Runnable on the calling thread, so the handler
					// message is queued before onReceive returns.
					thread.run();
				}
			}
		}
	}

}
