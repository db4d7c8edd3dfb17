// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: empty hooks to override.
package ads;

public class FullScreenContentCallback {

    public void onAdShown() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdError adError) {
    }
}
