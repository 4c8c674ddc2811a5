package app.jalnonia;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import checks.Assertions;

import com.brareno.electricityinverter.JalnoNia.JalnoNia;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;

import enums.EnumUtil;

import java.util.ArrayList;
import java.util.Collections;

import querymodel.Document;
import querymodel.DocumentSet;

import querystore.ChangeEntry;
import querystore.QueryDocument;
import querystore.QueryResult;
import querystore.SnapshotCallback;

import queryview.SnapshotView;
import queryview.ViewChange;

public final class SnapshotListener implements SnapshotCallback {
    public final JalnoNia book;

    public SnapshotListener(JalnoNia book) {
        this.book = book;
    }

    @Override
    public final void onSnapshot(Object value, FirebaseFirestoreException error) {
        QueryResult result = (QueryResult) value;
        if (error != null) {
            Log.w("XXXXXXXXX", "listen:error", error);
            return;
        }
        // The metadata check only runs when the first argument equals the second; with 2 and 1 the
        // metadata guard is skipped unless that helper treats them as the same.
        if (EnumUtil.same(2, 1) && result.snapshot.excludesMetadata) {
            throw new IllegalArgumentException("To include metadata changes with your document changes, you must also pass MetadataChanges.INCLUDE to addSnapshotListener().");
        }
        // Changes are built once and cached on the result with mode 1, so later calls with the
        // same result reuse the list instead of rebuilding it.
        if (result.changes == null || result.changesMode != 1) {
            FirebaseFirestore firestore = result.firestore;
            SnapshotView snapshot = result.snapshot;
            // change types: 1 = added, 2 = modified, 3 = removed
            ArrayList<ChangeEntry> list = new ArrayList<>();
            // An empty key index means this is the first snapshot: every change must be an add and
            // arrive already sorted by the query comparator.
            if (snapshot.documents.keyIndex.isEmpty()) {
                Document lastDocument = null;
                int index = 0;
                for (ViewChange change : snapshot.changes) {
                    Document document = change.document;
                    boolean fromCache = snapshot.fromCache;
                    boolean pendingWrites = snapshot.mutatedKeys.contains(document.getKey());
                    QueryDocument queryDocument = new QueryDocument(firestore, document.getKey(), document, fromCache, pendingWrites);
                    Assertions.require(change.type == ViewChange.Type.ADDED, "Invalid added event for first snapshot");
                    // Strictly less than zero, so two documents comparing equal also fail the
                    // order check.
                    boolean inOrder = lastDocument == null || snapshot.query.comparator().compare(lastDocument, document) < 0;
                    Assertions.require(inOrder, "Got added events in wrong order");
                    // First-snapshot entries use old index -1 and new index equal to their
                    // position, e.g. the third add gets 2.
                    list.add(new ChangeEntry(queryDocument, 1, -1, index));
                    lastDocument = document;
                    index++;
                }
            } else {
                // A working copy of the document set is advanced change by change so each index
                // reflects the set after all earlier changes in this batch.
                DocumentSet documents = snapshot.documents;
                for (ViewChange change : snapshot.changes) {
                    // Metadata-only changes produce no entry.
                    if (change.type == ViewChange.Type.METADATA) {
                        continue;
                    }
                    Document document = change.document;
                    boolean fromCache = snapshot.fromCache;
                    boolean pendingWrites = snapshot.mutatedKeys.contains(document.getKey());
                    QueryDocument queryDocument = new QueryDocument(firestore, document.getKey(), document, fromCache, pendingWrites);
                    // The mapping depends on the declaration order of ViewChange.Type: ordinal 0
                    // becomes removed (3), 1 becomes added (1), 2 and 3 become modified (2).
                    int ordinal = change.type.ordinal();
                    int type;
                    if (ordinal == 0) {
                        type = 3;
                    } else if (ordinal == 1) {
                        type = 1;
                    } else if (ordinal == 2 || ordinal == 3) {
                        type = 2;
                    } else {
                        throw new IllegalArgumentException(android.support.v4.media.c_2.f("Unknown view change type: ")
                                .append(change.type).toString());
                    }
                    int oldIndex;
                    // Removed and modified documents must already be present; their old position
                    // is read before they are taken out.
                    if (type != 1) {
                        Document existing = documents.keyIndex.get(document.getKey());
                        if (existing == null) {
                            oldIndex = -1;
                        } else {
                            oldIndex = documents.sortedSet.map.indexOf(existing);
                        }
                        Assertions.require(oldIndex >= 0, "Index for document not found");
                        // Removal before re-adding lets a modified document move to its new sorted
                        // position.
                        documents = documents.remove(document.getKey());
                    } else {
                        oldIndex = -1;
                    }
                    int newIndex;
                    // Removed documents get new index -1; others are added and must be found
                    // afterwards.
                    if (type != 3) {
                        documents = documents.add(document);
                        Document existing = documents.keyIndex.get(document.getKey());
                        if (existing == null) {
                            newIndex = -1;
                        } else {
                            newIndex = documents.sortedSet.map.indexOf(existing);
                        }
                        Assertions.require(newIndex >= 0, "Index for document not found");
                    } else {
                        newIndex = -1;
                    }
                    list.add(new ChangeEntry(queryDocument, type, oldIndex, newIndex));
                }
            }
            // The stored list is read-only.
            result.changes = Collections.unmodifiableList(list);
            result.changesMode = 1;
        }
        for (ChangeEntry change : result.changes) {
            // Kinds follow the entry type order: 0 added, 1 modified, 2 removed.
            int kind = EnumUtil.ordinal(change.type);
            if (kind == 0) {
                // Added documents are announced only once the initial load has set loadState to 1,
                // so the first snapshot does not raise the banner.
                if (book.loadState != 1) {
                    continue;
                }
                Toast.makeText(book, "New Data Available", Toast.LENGTH_SHORT).show();
                book.newDataView.setVisibility(View.VISIBLE);
            } else if (kind == 1) {
                book.refData();
                Toast.makeText(book, "New Data Modified", Toast.LENGTH_SHORT).show();
                // Modified already refreshed above, so the trailing refresh is skipped.
                continue;
            } else if (kind == 2) {
                Toast.makeText(book, "New Data \u064cRemoved", Toast.LENGTH_SHORT).show();
            } else {
                continue;
            }
            book.refData();
        }
    }
}
