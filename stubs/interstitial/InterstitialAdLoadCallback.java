// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback: empty hooks to override.
package interstitial;

import ads.LoadAdError;

public class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
