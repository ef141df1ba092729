// Stand-in for com.google.firebase.auth.FirebaseUser: an account of the in-memory FirebaseAuth.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String displayName;
    private final String email;
    private final String photoUrl;
    final String password;

    FirebaseUser(FirebaseAuth auth, String uid, String displayName, String email, String photoUrl,
            String password) {
        this.auth = auth;
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /** Removes the account; if it is the signed-in one, signs out. */
    public Task<Void> delete() {
        // Never fails for want of a recent sign-in, as Firebase's delete can.
        return auth.delete(this);
    }
}
