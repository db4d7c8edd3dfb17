package com.velrivio.baseapp.push;

import base.AppConfig;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Firebase service subclass; each call to onTokenRefresh reads the current token and passes it to
 * sendRegistrationToServer.
 */
public class InstanceIDListenerService extends FirebaseInstanceIdService {

	@Override
	public void onTokenRefresh() {
		// Get updated InstanceID token.
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		sendRegistrationToServer(refreshedToken);
	}

	private void sendRegistrationToServer(String inToken) {
		AppConfig.putString(this, "RegId", inToken);
		FcmListenerService.registerToken(this, inToken);
	}

}
