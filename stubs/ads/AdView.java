// Stand-in for the Google Mobile Ads SDK's AdView: a banner ad view.
package ads;

import android.content.Context;
import ads.base.BaseAdView;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
