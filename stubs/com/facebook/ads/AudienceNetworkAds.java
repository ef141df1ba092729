// Stand-in for Audience Network's AudienceNetworkAds: there is no ad network to start here.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
