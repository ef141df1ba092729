// Stand-in for com.google.firebase.messaging.FirebaseMessaging: a push token made once per
// install (kept in the app's SharedPreferences "firebase_messaging").
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.LocalApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        LocalApp.post(() -> {
            SharedPreferences prefs = LocalApp.current()
                    .getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                // The token is a random UUID made on the device, unlike Firebase, where the
                // messaging service issues it.
                token = UUID.randomUUID().toString();
                prefs.edit().putString("token", token).apply();
            }
            source.setResult(token);
        });
        return source.getTask();
    }
}
