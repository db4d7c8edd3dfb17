package com.velrivio.baseapp.view;

import base.AppConfig;
import res.StringRes;

import android.os.Handler;
import android.widget.Toast;

import com.velrivio.baseapp.server.FcmTokenAsync;
import com.velrivio.baseapp.util.TokenCallback;

/**
 * FCM 토큰 요청 재시도를 처리하는 클래스.
 * 토큰을 받지 못한 경우 최대 12회까지 500ms 간격으로 재시도하고,
 * 토큰을 받으면 디바이스 등록을 진행합니다.
 */
class TokenRetryCallback implements TokenCallback {

    /** 최대 토큰 요청 재시도 횟수 */
    private static final int MAX_RETRY_COUNT = 12;

    /**
     * retryCount lives on the activity. Each new FcmTokenAsync gets the same tokenCallback, so the
     * count keeps growing across attempts.
     */
    final SplashActivity splashActivity;

    /**
     * 외부 SplashActivity를 참조하는 생성자.
     *
     * @param splashActivity 재시도 로직을 수행할 엔티티
     */
    TokenRetryCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * The count is raised before the check, so there are at most 12 token requests in total: the
     * first one plus 11 retries, spaced 500 ms apart.
     */
    @Override
    public void onTokenReceived(String token) {
        // 호출 횟수 증가
        splashActivity.retryCount++;

        if (token != null && !token.isEmpty()) {
            // 유효한 토큰을 받은 경우
            AppConfig.putString(splashActivity, "RegId", token);
            // A non-empty token is stored as "RegId" before registration reads it.
            splashActivity.registerDevice();
        } else if (splashActivity.retryCount < MAX_RETRY_COUNT) {
            // 토큰이 유효하지 않고 최대 재시도 횟수 이하인 경우
            new Handler().postDelayed(() -> new FcmTokenAsync(splashActivity, splashActivity.tokenCallback).execute(), 500);
        } else {
            // 최대 재시도 횟수를 초과한 경우
            Toast.makeText(splashActivity.getApplicationContext(),
                    splashActivity.getResources().getString(StringRes.unk_error), Toast.LENGTH_SHORT).show();
            // After the 12th empty result, the splash shows the generic error and closes.
            splashActivity.finish();
        }
    }
}
