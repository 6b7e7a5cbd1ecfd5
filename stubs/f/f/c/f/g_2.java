package f.f.c.f;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Stand-in for the shrunk Firestore client's document snapshot: the fields of one fetched document,
 * or none when the document does not exist.
 */
public class g_2 {
    private final Map<String, Object> data;

    public g_2(Map<String, Object> data) {
        this.data = data;
    }

    // a new T with the document's fields set on it by name; null when the document does not exist
    public <T> T a(Class<T> type) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(data), type);
    }
}
