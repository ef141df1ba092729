// Stand-in for com.google.firebase.database.DatabaseError, the argument of onCancelled(). The
// in-memory database refuses no reads, so it never creates one.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {}
}
