// Stand-in for the Google Mobile Ads SDK's AdView: a banner ad view.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
