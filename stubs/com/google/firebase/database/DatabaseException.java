// Stand-in for com.google.firebase.database.DatabaseException: thrown when a value cannot be
// written to or read from the in-memory database (e.g. a String where a bean wants a number).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
