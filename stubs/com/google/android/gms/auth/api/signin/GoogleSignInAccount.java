// Stand-in for Google Sign-In's GoogleSignInAccount: the account read from the sign-in result.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    private final String id;
    private final String idToken;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    GoogleSignInAccount(String id, String idToken, String displayName, String email, Uri photoUrl) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Never null here; Google's returns null unless the options requested an id token.
     */
    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
