// Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore): one document of the in-memory database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Fields are top-level names; data given as a Map. Whole numbers are kept as Long, others as Double. */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collectionPath + "/" + id;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.documents(collectionPath).get(id)));
    }

    /** Replaces the whole document, creating it if needed. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        // Here a value that is not a Map fails the cast, unlike Firestore, which also takes plain
        // Java objects.
        firestore.write(collectionPath, id, (Map<String, Object>) normalize(data));
        return Tasks.forResult(null);
    }

    /** Sets the given fields (name, value, name, value, ...) of an existing document. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> stored = firestore.documents(collectionPath).get(id);
        if (stored == null) {
            return Tasks.forException(new FirebaseFirestoreException("No document to update: " + getPath(),
                    FirebaseFirestoreException.Code.NOT_FOUND));
        }
        Map<String, Object> updated = new LinkedHashMap<>(stored);
        updated.put(field, normalize(value));
        // Here an unpaired trailing field name is dropped, unlike Firestore, which throws
        // IllegalArgumentException.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            updated.put((String) moreFieldsAndValues[i], normalize(moreFieldsAndValues[i + 1]));
        }
        firestore.write(collectionPath, id, updated);
        return Tasks.forResult(null);
    }

    /** Deleting a document that does not exist also succeeds. */
    public Task<Void> delete() {
        if (firestore.documents(collectionPath).containsKey(id)) {
            firestore.write(collectionPath, id, null);
        }
        return Tasks.forResult(null);
    }

    /** A deep copy in stored form: maps and lists copied, whole numbers as Long, other numbers as Double. */
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put((String) entry.getKey(), normalize(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(normalize(item));
            }
            return copy;
        }
        return value;
    }
}
