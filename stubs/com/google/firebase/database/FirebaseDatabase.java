// Stand-in for com.google.firebase.database.FirebaseDatabase: the entry to one in-memory
// database (see Repo). One instance per running Application, so each Robolectric test (a new
// Application) starts with an empty database and no listeners left from earlier tests.
package com.google.firebase.database;

import android.app.Application;

import com.google.firebase.LocalApp;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Application app;
    private final Repo repo = new Repo();

    private FirebaseDatabase(Application app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance() {
        Application app = LocalApp.current();
        if (instance == null || instance.app != app) instance = new FirebaseDatabase(app);
        return instance;
    }

    /** The data is in memory anyway; may be called any number of times. */
    public void setPersistenceEnabled(boolean enabled) {}

    public DatabaseReference getReference() {
        return new DatabaseReference(repo, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** Ends the connection: the writes registered with onDisconnect() are made. */
    public void goOffline() {
        repo.disconnect();
    }
}
