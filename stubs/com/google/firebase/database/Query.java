// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database, not served): a read of one path
// of the JSON tree in the data file FirebaseDatabase names, optionally ordered by a child's value.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import timber.log.Timber;

public class Query {
    final String path;
    private final String orderByChild;

    Query(String path, String orderByChild) {
        this.path = path;
        this.orderByChild = orderByChild;
    }

    public Query orderByChild(String childKey) {
        // A second orderByChild simply replaces the first here, while Firebase throws
        // IllegalArgumentException when a query is ordered twice.
        return new Query(path, childKey);
    }

    /** Reads the data file once and answers on the main thread, as Firebase delivers its events. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            File file = FirebaseDatabase.dataFile();
            JsonElement node;
            try {
                node = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                Timber.e(e, "Database file %s cannot be read", file);
                listener.onCancelled(new DatabaseError(DatabaseError.UNAVAILABLE, "The service is unavailable",
                        file + ": " + e));
                return;
            }
            String key = null;
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    node = node instanceof JsonObject ? ((JsonObject) node).get(segment) : null;
                    key = segment;
                }
            }
            listener.onDataChange(new DataSnapshot(key, node, orderByChild));
        });
    }
}
