/*
 * Fetches the current Firebase Cloud Messaging token on a background thread and passes it to a
 * TokenCallback on the main thread. Any failure turns into an empty string rather than an
 * exception, so the callback always runs after normal completion. If the task is cancelled,
 * onPostExecute does not run. Instead the user sees a toast, and if the context is an Activity, it
 * is finished.
 */
package com.velrivio.baseapp.server;

import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velrivio.baseapp.util.TokenCallback;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

public class FcmTokenAsync extends AsyncTask<Void, Void, String> {
    private static final String TAG = "FCM_TOKEN_CHECK";
    private final Context mContext;
    private final TokenCallback mTokenCallback;

    public FcmTokenAsync(Context context, TokenCallback callback) {
        this.mContext = context;
        this.mTokenCallback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // blocks until the token request completes
            return Tasks.await(FirebaseMessaging.getInstance().getToken());
        } catch (ExecutionException | InterruptedException e) {
            Log.w(TAG, "FCM 토큰 생성에 실패했습니다.", e);
            // Failures and interruption both return "", so the callback receives an empty string,
            // not null, in these cases.
            return "";
        }
    }

    @Override
    protected void onCancelled(String token) {
        super.onCancelled(token);
        Toast.makeText(mContext, mContext.getResources().getString(StringRes.token_error), Toast.LENGTH_SHORT).show();
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @Override
    protected void onPostExecute(String token) {
        super.onPostExecute(token);
        if (token != null && !token.isEmpty()) {
            Log.d(TAG, "FCM 토큰이 생성되었습니다.");
        } else {
            Log.e(TAG, "FCM 토큰이 null 이거나 비어있습니다.");
        }

        // The callback is optional. With a null callback, the token is only logged.
        if (mTokenCallback != null) {
            mTokenCallback.onTokenReceived(token);
        }
    }
}
