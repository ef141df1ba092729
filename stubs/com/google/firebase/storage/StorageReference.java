// Stand-in for com.google.firebase.storage.StorageReference: an object path in the local
// storage stand-in (see FirebaseStorage). Uploads copy the bytes into the app's files; the
// download URL is a file:// Uri of the stored copy.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.LocalApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(part);
        }
        return new StorageReference(joined.toString());
    }

    /** "/Profile_images/1.jpg" */
    public String getPath() {
        return "/" + path;
    }

    /** Copies the bytes the Uri names (content:// or file://) to this path, later, on the main thread. */
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask();
        LocalApp.post(() -> {
            File target = FirebaseStorage.fileFor(path);
            target.getParentFile().mkdirs();
            try (InputStream in = LocalApp.current().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) throw new IOException("Cannot read " + uri);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                target.delete();
                task.source.setException(e);
                return;
            }
            task.source.setResult(task.new TaskSnapshot());
        });
        return task;
    }

    /** A file:// Uri of the stored object; fails if nothing is stored here. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        LocalApp.post(() -> {
            File file = FirebaseStorage.fileFor(path);
            if (file.isFile()) source.setResult(Uri.fromFile(file));
            else source.setException(new Exception("Object does not exist at location."));
        });
        return source.getTask();
    }
}
