// Stand-in for the Firebase SDK's FirebaseInstanceIdService: a service that calls f() when started.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void f() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        f();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
