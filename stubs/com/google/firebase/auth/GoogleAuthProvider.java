// Stand-in for com.google.firebase.auth.GoogleAuthProvider: wraps a Google sign-in token.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {}

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken);
    }
}
