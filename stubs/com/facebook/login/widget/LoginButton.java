// Stand-in for the Facebook SDK's LoginButton. A click logs in this install's stand-in Facebook
// account at once: its token is made once per install and kept in SharedPreferences, its profile
// ("Facebook User", an email when the "email" permission was asked for, no picture) is registered
// with the Firebase Auth stand-in, and the registered callback gets onSuccess, posted to the main
// thread as the real login reports.
package com.facebook.login.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.ProviderProfiles;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LoginButton extends Button {

    private static final String PREFS = "facebook_stand_in";
    private static final String KEY_TOKEN = "access_token";

    private final List<String> readPermissions = new ArrayList<>();
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("Log in with Facebook");
        }
        setOnClickListener(v -> logIn());
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions.clear();
        readPermissions.addAll(permissions);
    }

    public void registerCallback(CallbackManager callbackManager,
            FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    private void logIn() {
        SharedPreferences prefs =
                getContext().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = "fb-" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        String email = readPermissions.contains("email")
                ? token.substring(3, 15) + "@facebook.example" : null;
        ProviderProfiles.register(token, "Facebook User", email, null);
        final FacebookCallback<LoginResult> target = callback;
        final LoginResult result = new LoginResult(new AccessToken(token));
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onSuccess(result));
        }
    }
}
