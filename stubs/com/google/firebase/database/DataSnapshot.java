// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database, not served): one node of
// the JSON tree. Its children come in key order, or in the order of a query's orderByChild; getValue maps the
// node onto a class by field names (Gson), as Firebase maps onto a class's properties.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final String key;
    private final JsonElement value;
    private final String orderByChild;

    DataSnapshot(String key, JsonElement value, String orderByChild) {
        this.key = key;
        this.value = value;
        this.orderByChild = orderByChild;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue(), null));
            }
        }
        // Keys compare here as plain strings, so "10" comes before "9"; Firebase puts keys that
        // parse as 32-bit integers first, in numeric order.
        Comparator<DataSnapshot> byKey = Comparator.comparing(DataSnapshot::getKey);
        children.sort(orderByChild == null ? byKey : Comparator.comparing(
                (DataSnapshot child) -> child.child(orderByChild), DataSnapshot::compareValues).thenComparing(byKey));
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null || value.isJsonNull() ? null : GSON.fromJson(value, valueType);
    }

    private JsonElement child(String name) {
        return value instanceof JsonObject ? ((JsonObject) value).get(name) : null;
    }

    /** Firebase's order of values: missing or null, false, true, numbers, strings, then objects. */
    private static int compareValues(JsonElement a, JsonElement b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0 || rank(a) == 0 || rank(a) == 4) {
            return rank;
        }
        JsonPrimitive x = a.getAsJsonPrimitive();
        JsonPrimitive y = b.getAsJsonPrimitive();
        if (x.isBoolean()) {
            return Boolean.compare(x.getAsBoolean(), y.getAsBoolean());
        }
        return x.isNumber() ? Double.compare(x.getAsDouble(), y.getAsDouble()) : x.getAsString().compareTo(y.getAsString());
    }

    private static int rank(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        if (!e.isJsonPrimitive()) {
            return 4;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? 1 : p.isNumber() ? 2 : 3;
    }
}
