// Stand-in for com.google.firebase.database.DatabaseReference: a location in the in-memory
// database (see Repo), with its writes. Each write returns a Task completed on the main thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.Random;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random random = new Random();
    private static long lastPushTime;
    private static final int[] lastPushRandom = new int[12];

    DatabaseReference(Repo repo, String path) {
        super(repo, path);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(repo, Repo.join(this.path, path));
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference getParent() {
        if (path.isEmpty()) return null;
        int slash = path.lastIndexOf('/');
        return new DatabaseReference(repo, slash < 0 ? "" : path.substring(0, slash));
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(repo, "");
    }

    /** A child with a new unique key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        return child(pushKey());
    }

    public Task<Void> setValue(Object value) {
        return repo.set(path, value);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        return repo.update(path, update);
    }

    public Task<Void> removeValue() {
        return repo.set(path, null);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(repo, path);
    }

    /** 8 characters of time in milliseconds, then 12 random ones (counted up within one millisecond). */
    private static synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        if (now != lastPushTime) {
            for (int i = 0; i < 12; i++) lastPushRandom[i] = random.nextInt(64);
            lastPushTime = now;
        } else {
            int i = 11;
            while (i > 0 && lastPushRandom[i] == 63) lastPushRandom[i--] = 0;
            lastPushRandom[i]++;
        }
        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        for (int i = 0; i < 12; i++) key[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
        return new String(key);
    }
}
