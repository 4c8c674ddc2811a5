// Stand-in for com.google.firebase.firestore.Query (Cloud Firestore): equality filters over the in-memory collections.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Object[]> filters;

    Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> filters) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
    }

    /** Numbers match by value whatever their Java type (an int 5 matches a stored 5L). */
    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[] {field, DocumentReference.normalize(value)});
        return new Query(firestore, collectionPath, more);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(new ArrayList<>(), matches()));
    }

    /** The listener gets a first snapshot on the main thread, then one for each change. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, executor, listener);
    }

    /** The documents that pass every filter, in document-id order. */
    List<QueryDocumentSnapshot> matches() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : firestore.documents(collectionPath).entrySet()) {
            boolean match = true;
            for (Object[] filter : filters) {
                match &= equal(document.getValue().get((String) filter[0]), filter[1]);
            }
            if (match) {
                DocumentReference reference = new DocumentReference(firestore, collectionPath, document.getKey());
                result.add(new QueryDocumentSnapshot(reference, document.getValue()));
            }
        }
        return result;
    }

    private static boolean equal(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        }
        // Here a missing field matches a wanted null, unlike Firestore, which leaves out documents
        // that lack the field.
        return stored == null ? wanted == null : stored.equals(wanted);
    }
}
