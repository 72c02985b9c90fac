// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database, not served).
package com.google.firebase.database;

public final class DatabaseError {
    /** The database cannot be reached; here: its data file cannot be read. */
    public static final int UNAVAILABLE = -10;

    private final int code;
    private final String message;
    private final String details;

    DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
