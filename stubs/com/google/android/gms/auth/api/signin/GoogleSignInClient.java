// Stand-in for Google Sign-In's GoogleSignInClient: hands out the Intent that starts the sign-in.
// Nothing on this host answers it; the result Intent (see GoogleSignIn) comes back from whoever
// plays the account picker, e.g. a test.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
