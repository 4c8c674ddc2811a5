// Stand-in for com.google.firebase.firestore.QuerySnapshot (Cloud Firestore): a query result and its changes since the one before.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes = new ArrayList<>();

    /** Removed documents come first, then added and modified ones in document-id order. */
    QuerySnapshot(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> documents) {
        this.documents = documents;
        for (QueryDocumentSnapshot old : before) {
            if (find(documents, old.getId()) == null) {
                changes.add(new DocumentChange(DocumentChange.Type.REMOVED, old));
            }
        }
        for (QueryDocumentSnapshot document : documents) {
            QueryDocumentSnapshot old = find(before, document.getId());
            if (old == null) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
            } else if (!old.getData().equals(document.getData())) {
                changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document));
            }
        }
    }

    private static QueryDocumentSnapshot find(List<QueryDocumentSnapshot> documents, String id) {
        for (QueryDocumentSnapshot document : documents) {
            if (document.getId().equals(id)) {
                return document;
            }
        }
        return null;
    }

    public List<QueryDocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public List<DocumentChange> getDocumentChanges() {
        return new ArrayList<>(changes);
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return getDocuments().iterator();
    }
}
