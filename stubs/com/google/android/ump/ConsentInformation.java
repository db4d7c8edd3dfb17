// Stand-in for the Google User Messaging Platform SDK's ConsentInformation: updates always succeed.
package com.google.android.ump;

import android.app.Activity;
import m2.c_2;

public class ConsentInformation {

    public interface a_1 {
        void a();
    }

    public interface b_1 {
        void a(FormError error);
    }

    public void requestConsentInfoUpdate(Activity activity, c_2 params, a_1 onSuccess,
            b_1 onFailure) {
        onSuccess.a();
    }

    public boolean a() {
        return true;
    }
}
