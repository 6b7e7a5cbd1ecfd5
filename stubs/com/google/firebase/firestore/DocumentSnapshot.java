package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Stand-in for the Firestore client's document snapshot: the fields of one fetched document,
 * or none when the document does not exist.
 */
public class DocumentSnapshot {
    private final Map<String, Object> data;

    public DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    // a new T with the document's fields set on it by name; null when the document does not exist
    public <T> T toObject(Class<T> type) {
        if (data == null) {
            return null;
        }
        // Gson maps the fields here, unlike Firestore's own mapper, so @PropertyName is ignored.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(data), type);
    }
}
