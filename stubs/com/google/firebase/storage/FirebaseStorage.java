// Stand-in for com.google.firebase.storage.FirebaseStorage: object storage kept in the app's own
// files, under <filesDir>/firebase-storage/<path>.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.LocalApp;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    private FirebaseStorage() {}

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    /** Takes back a download URL (file:// under the storage folder). */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        String root = storageRoot().getAbsolutePath() + "/";
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme()) || path == null || !path.startsWith(root)) {
            throw new IllegalArgumentException("The storage Uri could not be parsed: " + fullUrl);
        }
        return getReference(path.substring(root.length()));
    }

    static File fileFor(String path) {
        return new File(storageRoot(), path);
    }

    private static File storageRoot() {
        return new File(LocalApp.current().getFilesDir(), "firebase-storage");
    }
}
