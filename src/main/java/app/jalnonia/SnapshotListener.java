/*
 * Reacts to live Firestore query updates for the tweet activity by walking each document change
 * and reloading tweets; listen errors are only logged.
 */
package app.jalnonia;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brareno.electricityinverter.JalnoNia.JalnoNia;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;

public final class SnapshotListener implements EventListener<QuerySnapshot> {
    public final JalnoNia book;

    public SnapshotListener(JalnoNia book) {
        this.book = book;
    }

    @Override
    public final void onEvent(QuerySnapshot result, FirebaseFirestoreException error) {
        if (error != null) {
            Log.w("XXXXXXXXX", "listen:error", error);
            return;
        }
        for (DocumentChange change : result.getDocumentChanges()) {
            // The ordinal follows DocumentChange.Type order: 0 added, 1 modified, 2 removed. Added
            // documents are ignored until the first load sets loadState to 1, then show a toast
            // and the new-data button. Added and removed changes fall through to the loadTweets
            // call below, while modified reloads first and continues, so it reloads only once.
            int kind = change.getType().ordinal();
            if (kind == 0) {
                if (book.loadState != 1) {
                    continue;
                }
                Toast.makeText(book, "New Data Available", Toast.LENGTH_SHORT).show();
                book.newDataButton.setVisibility(View.VISIBLE);
            } else if (kind == 1) {
                book.loadTweets();
                Toast.makeText(book, "New Data Modified", Toast.LENGTH_SHORT).show();
                continue;
            } else if (kind == 2) {
                Toast.makeText(book, "New Data \u064cRemoved", Toast.LENGTH_SHORT).show();
            } else {
                continue;
            }
            book.loadTweets();
        }
    }
}
