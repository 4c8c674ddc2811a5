// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore, not served by Maven Central): a working in-memory database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * One process-wide database of collections of documents, each a map of fields, kept in document-id
 * order. Writes apply at once; snapshot listeners of the written collection then get the changes.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            // Here no FirebaseApp is needed, unlike Firestore, which throws when the default app
            // is not initialized.
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The database is local, so the network switches have nothing to do. */
    public Task<Void> enableNetwork() {
        return Tasks.forResult(null);
    }

    public Task<Void> disableNetwork() {
        return Tasks.forResult(null);
    }

    /** The documents of a collection, by id (created empty on first use). */
    TreeMap<String, Map<String, Object>> documents(String collectionPath) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new TreeMap<>();
            collections.put(collectionPath, documents);
        }
        return documents;
    }

    /** Stores (or, with null data, removes) a document and tells the listeners of its collection. */
    void write(String collectionPath, String id, Map<String, Object> data) {
        if (data == null) {
            documents(collectionPath).remove(id);
        } else {
            documents(collectionPath).put(id, data);
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.query.collectionPath.equals(collectionPath)) {
                registration.deliver();
            }
        }
    }

    ListenerRegistration listen(Query query, Executor executor, EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(query, executor, listener);
        registrations.add(registration);
        registration.deliver();
        return registration;
    }

    /** A snapshot listener: each delivery carries the changes since the one before. */
    private final class Registration implements ListenerRegistration {
        final Query query;
        final Executor executor;
        final EventListener<QuerySnapshot> listener;
        List<QueryDocumentSnapshot> last = new ArrayList<>();
        boolean first = true;

        Registration(Query query, Executor executor, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.executor = executor;
            this.listener = listener;
        }

        void deliver() {
            QuerySnapshot snapshot = new QuerySnapshot(last, query.matches());
            last = snapshot.getDocuments();
            // The first snapshot is always sent, even when empty; later ones only when something changed.
            if (first || !snapshot.getDocumentChanges().isEmpty()) {
                first = false;
                executor.execute(() -> {
                    if (registrations.contains(this)) {
                        listener.onEvent(snapshot, null);
                    }
                });
            }
        }

        @Override
        public void remove() {
            registrations.remove(this);
        }
    }
}
