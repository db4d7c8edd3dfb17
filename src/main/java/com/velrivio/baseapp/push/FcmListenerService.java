/*
 * Handles Firebase Cloud Messaging events for the app. When a message carries a data payload, its
 * four text fields are copied into a broadcast that MessageRecevie turns into a notification. When
 * Firebase issues a new token, the token is saved in AppConfig under "RegId" and then posted to
 * the push server by registerToken. registerToken is static and package-visible, so it needs only
 * a Context and a token, not a running service.
 */
package com.velrivio.baseapp.push;

import base.AppConfig;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velrivio.baseapp.server.FCMResult;
import com.velrivio.baseapp.server.NetWorkApi;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class FcmListenerService extends FirebaseMessagingService {
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		
		String from = remoteMessage.getFrom();
		Log.d("FcmListenerService", "From: " + from);
		
		Map<String,String> message = remoteMessage.getData();
		// Only messages with at least one data entry are forwarded. A message without data entries
		// produces no broadcast.
		if(message.size()>0) {
			Log.d("FcmListenerService", "Message data payload: " + message);
			// The explicit component plus the "MessageRecevie" action makes the broadcast reach
			// that receiver and pass its action check in onReceive.
			Intent intent = new Intent(this, MessageRecevie.class);
			intent.setAction("MessageRecevie");
			// Missing keys become empty strings. This lets the receiver call isEmpty on "msg"
			// without a null check, and an empty "msg" means no notification is shown.
			intent.putExtra("msg", message.get("msg")==null ? "" : message.get("msg"));
			intent.putExtra("type", message.get("type")==null ? "" : message.get("type"));
			intent.putExtra("weburl", message.get("weburl")==null ? "" : message.get("weburl"));
			intent.putExtra("title", message.get("title")==null ? "" : message.get("title"));
			sendBroadcast(intent);
		}
	}
	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		
		// The token is stored before the network call, so it stays saved even if registration
		// fails.
		AppConfig.putString(this, "RegId", token);
		registerToken(this, token);
	}
	static void registerToken(Context context, String token) {
		// If the device reports no Android ID, the string "empty" is sent instead, so the device
		// field is never blank.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId == null || androidId.isEmpty()) {
			androidId = "empty";
		}
		OkHttpClient httpClient = new OkHttpClient.Builder()
				.connectTimeout(1, TimeUnit.MINUTES)
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(15, TimeUnit.SECONDS)
				.build();
		// Retrofit uses the first converter that accepts a type. The scalars converter handles
		// plain strings, so FCMResult bodies fall through to Gson.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://push-api.example/api/")
				.client(httpClient)
				.addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		NetWorkApi apiService = retrofit.create(NetWorkApi.class);
		String pkg = "com.fastnews.taiwan";
		String language = "taiwan";

		// The form fields are package, device ID, token and category, sent in the order that
		// NetWorkApi.FcmResult declares them.
		Call<FCMResult> call = apiService.FcmResult(
				pkg,
				androidId,
				token,
				language
		);

		// The request runs asynchronously. The outcome is only logged, with no retry, and the
		// token stays stored locally either way.
		call.enqueue(new Callback<FCMResult>() {
			@Override
			public void onResponse(Call<FCMResult> call, Response<FCMResult> response) {
				// Success needs an HTTP 2xx code, a parsed body, and a status that exactly equals
				// the literal compared here. Anything else is logged as a failure with the HTTP
				// code.
				if (response.isSuccessful() && response.body() != null && "SUCESS".equals(response.body().getStatus())) {
					Log.d("FcmListenerService", "fcm Token 등록 성공2");
				} else {
					Log.w("FcmListenerService", "fcm Token 등록 실패: code=" + response.code());
				}
			}

			@Override
			public void onFailure(Call<FCMResult> call, Throwable t) {
				Log.e("FcmListenerService", "fcm Token 등록 중 에러", t);
			}
		});

	}
}
