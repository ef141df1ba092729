// Stand-in for AdMob's AdRequest: the stand-in ads need nothing from a request.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
