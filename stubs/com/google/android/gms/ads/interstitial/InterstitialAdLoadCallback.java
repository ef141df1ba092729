// Stand-in for AdMob's InterstitialAdLoadCallback: hears that an interstitial has loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
