package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Cloud Firestore server and its client: the documents live in memory in this
 * process, and a run or a test stores them with set().
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(name);
    }

    public class CollectionReference {
        private final String name;

        CollectionReference(String name) {
            this.name = name;
        }

        public DocumentReference document(String id) {
            return new DocumentReference(name + "/" + id);
        }
    }

    public class DocumentReference {
        private final String path;

        DocumentReference(String path) {
            this.path = path;
        }

        public Task<DocumentSnapshot> get() {
            // get() returns an already completed Task read from this in-memory map, unlike the
            // real client, which fetches asynchronously and can fail.
            return Tasks.forResult(new DocumentSnapshot(documents.get(path)));
        }

        public Task<Void> set(Map<String, Object> data) {
            documents.put(path, new HashMap<>(data));
            return Tasks.forResult(null);
        }
    }
}
