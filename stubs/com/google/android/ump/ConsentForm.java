// Stand-in for the Google User Messaging Platform SDK's ConsentForm: its dismissal listener, which
// gets a form error or null.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
