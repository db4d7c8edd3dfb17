/*
 * Runnable that calls resume() on the BaseAdView's delegate; an IllegalStateException from that
 * call is caught and handed to Gn with the view's context and the label "BaseAdView.resume".
 */
package ads.base;

import com.google.android.gms.internal.ads.Gn;

public final class ResumeRunnable implements Runnable {
    public final BaseAdView adView;

    public ResumeRunnable(BaseAdView baseAdView) {
        this.adView = baseAdView;
    }

    @Override
    public final void run() {
        BaseAdView baseAdView = this.adView;
        try {
            this.adView.delegate.resume();
        } catch (IllegalStateException e) {
            Gn.c(baseAdView.getContext()).b(e, "BaseAdView.resume");
        }
    }
}
