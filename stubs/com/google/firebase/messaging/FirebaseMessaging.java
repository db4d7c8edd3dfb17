// Stand-in for the Firebase Cloud Messaging SDK's FirebaseMessaging: gives the process's push token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import java.io.IOException;

public class FirebaseMessaging {

    // Test hook: while above 0, each getToken() call uses one up and fails as if the service were down.
    public static int unavailable;

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        if (unavailable > 0) {
            unavailable--;
            return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
        return Tasks.forResult(FirebaseInstanceId.getInstance().getToken());
    }
}
