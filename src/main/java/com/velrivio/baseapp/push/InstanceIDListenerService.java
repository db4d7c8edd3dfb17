package com.velrivio.baseapp.push;

import base.AppConfig;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Firebase service subclass; each call to f reads the current token and passes it to
 * sendRegistrationToServer.
 */
public class InstanceIDListenerService extends FirebaseInstanceIdService {

	@Override
	public void f() {
		// Get updated InstanceID token.
		String refreshedToken = FirebaseInstanceId.b().d();
		sendRegistrationToServer(refreshedToken);
	}

	private void sendRegistrationToServer(String inToken) {
		AppConfig.putString(this, "RegId", inToken);
		FcmListenerService.registerToken(this, inToken);
	}

}
