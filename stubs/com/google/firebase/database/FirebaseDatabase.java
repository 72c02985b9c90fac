// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not served): the
// database is the JSON tree in a data file. The system property evvevan.firebase.db names the file; by
// default it is stubs/firebase-database.json under the working directory (the project folder when Maven runs).
package com.google.firebase.database;

import java.io.File;

public final class FirebaseDatabase {
    public static final String DATA_FILE_PROPERTY = "evvevan.firebase.db";
    public static final String DEFAULT_DATA_FILE = "stubs/firebase-database.json";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        // Any path is accepted here, while Firebase throws DatabaseException for a path holding
        // '.', '#', '$', '[' or ']'.
        return new DatabaseReference(path);
    }

    static File dataFile() {
        return new File(System.getProperty(DATA_FILE_PROPERTY, DEFAULT_DATA_FILE)).getAbsoluteFile();
    }
}
