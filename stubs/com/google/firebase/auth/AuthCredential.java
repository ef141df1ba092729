// Stand-in for com.google.firebase.auth.AuthCredential: a sign-in provider's token, as made by
// GoogleAuthProvider and FacebookAuthProvider, for FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
