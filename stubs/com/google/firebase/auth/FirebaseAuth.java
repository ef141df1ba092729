// Stand-in for com.google.firebase.auth.FirebaseAuth: in-memory accounts, by email and password
// or by Google/Facebook token, with the service's checks. Results come as Tasks completed on the
// main thread, later. One instance per running Application, so each Robolectric test starts with
// no accounts and nobody signed in.
package com.google.firebase.auth;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.LocalApp;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

public class FirebaseAuth {
    private static final String NO_USER =
            "There is no user record corresponding to this identifier. The user may have been deleted.";

    private static FirebaseAuth instance;

    private final Application app;
    private final Map<String, FirebaseUser> byEmail = new HashMap<>();
    private final Map<String, FirebaseUser> byProviderToken = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth(Application app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        Application app = LocalApp.current();
        if (instance == null || instance.app != app) instance = new FirebaseAuth(app);
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return later(() -> {
            // Neither the email format nor the password length is checked here, while Firebase
            // rejects malformed addresses and weak passwords.
            String key = email.toLowerCase(Locale.ROOT);
            if (byEmail.containsKey(key)) {
                throw new FirebaseAuthUserCollisionException(
                        "The email address is already in use by another account.");
            }
            FirebaseUser user = new FirebaseUser(this, newUid(), null, email, null, password);
            byEmail.put(key, user);
            return signIn(user);
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return later(() -> {
            FirebaseUser user = byEmail.get(email.toLowerCase(Locale.ROOT));
            // Both failures throw a plain Exception carrying the service's message, where Firebase
            // throws FirebaseAuthInvalidUserException or FirebaseAuthInvalidCredentialsException.
            if (user == null) throw new Exception(NO_USER);
            if (!user.password.equals(password)) {
                throw new Exception("The password is invalid or the user does not have a password.");
            }
            return signIn(user);
        });
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return later(() -> {
            // No mail is sent; only the address is checked.
            if (!byEmail.containsKey(email.toLowerCase(Locale.ROOT))) throw new Exception(NO_USER);
            return null;
        });
    }

    /** One account per provider token, made on its first sign-in from the registered profile. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return later(() -> {
            // Any non-null token is accepted; Firebase verifies it with the provider.
            if (credential.token == null) {
                throw new Exception("The supplied auth credential is malformed or has expired.");
            }
            String key = credential.provider + ":" + credential.token;
            FirebaseUser user = byProviderToken.get(key);
            if (user == null) {
                String[] profile = ProviderProfiles.lookUp(credential.token);
                user = new FirebaseUser(this, newUid(), profile[0], profile[1], profile[2], null);
                byProviderToken.put(key, user);
            }
            return signIn(user);
        });
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    Task<Void> delete(FirebaseUser user) {
        return later(() -> {
            byEmail.values().remove(user);
            byProviderToken.values().remove(user);
            if (currentUser == user) currentUser = null;
            return null;
        });
    }

    private AuthResult signIn(FirebaseUser user) {
        currentUser = user;
        return () -> user;
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    /** Does the work later on the main thread, as a server round trip would, and reports it in a Task. */
    private <R> Task<R> later(Callable<R> work) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        LocalApp.post(() -> {
            try {
                R result;
                synchronized (this) {
                    result = work.call();
                }
                source.setResult(result);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
