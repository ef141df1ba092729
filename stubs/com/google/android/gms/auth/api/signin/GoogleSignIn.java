// Stand-in for Google Sign-In's GoogleSignIn: gives the client and reads the account out of the
// sign-in result Intent. The result carries the account in its extras "id", "idToken",
// "displayName", "email" and "photoUrl" (the last three may be absent); an account handed out is
// registered with the Firebase Auth stand-in, so that its id token signs in a user with that
// profile. ApiException and Status are the real ones (play-services-basement, which
// play-services-tasks brings).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.ProviderProfiles;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        String idToken = data == null ? null : data.getStringExtra("idToken");
        if (id == null || idToken == null) {
            return Tasks.forException(new ApiException(new Status(
                    CommonStatusCodes.SIGN_IN_REQUIRED, "The sign-in result holds no account")));
        }
        String displayName = data.getStringExtra("displayName");
        String email = data.getStringExtra("email");
        String photoUrl = data.getStringExtra("photoUrl");
        ProviderProfiles.register(idToken, displayName, email, photoUrl);
        return Tasks.forResult(new GoogleSignInAccount(id, idToken, displayName, email,
                photoUrl == null ? null : Uri.parse(photoUrl)));
    }
}
