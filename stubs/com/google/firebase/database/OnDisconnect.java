// Stand-in for com.google.firebase.database.OnDisconnect: a write the server makes when this
// client's connection ends. Here the connection ends only with FirebaseDatabase.goOffline().
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

public class OnDisconnect {
    private final Repo repo;
    private final String path;

    OnDisconnect(Repo repo, String path) {
        this.repo = repo;
        this.path = path;
    }

    public Task<Void> setValue(Object value) {
        repo.setOnDisconnect(path, value);
        return Repo.done();
    }
}
