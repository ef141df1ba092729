// Stand-in for AdMob's NativeAd: the texts of a placeholder native ad.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    private final String headline;
    private final String body;
    private final String callToAction;

    /**
     * AdMob's NativeAd is abstract; only this stub can be built directly.
     */
    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
