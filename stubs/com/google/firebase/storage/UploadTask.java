// Stand-in for com.google.firebase.storage.UploadTask: the Task of StorageReference.putFile.
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    UploadTask() {}

    /** The result of a finished upload. */
    public class TaskSnapshot {
        TaskSnapshot() {}
    }
}
