// Stand-in for com.google.firebase.auth.FirebaseAuthUserCollisionException: account creation
// failed because the email address already has an account.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {
    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
