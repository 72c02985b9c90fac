// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, not served).
package com.google.firebase.database;

public final class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path, null);
    }
}
