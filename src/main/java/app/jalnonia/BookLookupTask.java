package app.jalnonia;

import com.brareno.electricityinverter.JalnoNia.TweetAdapter.TweetHolder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

/**
 * Looks up the JalnoNia document whose Pk equals tweetPk and, for each match, writes the holder's
 * like count text into the Like field of the JalnoNia document named by the third argument.
 */
public final class BookLookupTask implements OnCompleteListener<Void> {
    public final int tweetPk;
    public final TweetHolder owner;
    public final String docId;

    public BookLookupTask(int tweetPk, TweetHolder owner, String docId) {
        this.owner = owner;
        this.tweetPk = tweetPk;
        this.docId = docId;
    }

    @Override
    public final void onComplete(Task<Void> handle) {
        TweetHolder holder = owner;
        // Replaces the adapter's shared db reference before every query, so other tasks see the
        // same instance.
        holder.adapter.db = FirebaseFirestore.getInstance();
        holder.adapter.db.collection("JalnoNia")
                .whereEqualTo("Pk", tweetPk)
                .get()
                .addOnCompleteListener(task -> {
                    for (QueryDocumentSnapshot doc : task.getResult()) {
                        // update requires the document to exist, so it fails instead of creating it.
                        holder.adapter.db.collection("JalnoNia").document(docId)
                                .update("Like", holder.likeCountView.getText().toString());
                    }
                });
    }

}
