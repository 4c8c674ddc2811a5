/*
 * Runs once an earlier Void task completes, whatever that task's outcome. It first resets the
 * adapter's shared db field to the default Firestore instance, then queries LikeTable on two
 * fields, and deletes each matching row through its document id.
 */
package app.jalnonia;

import com.brareno.electricityinverter.JalnoNia.TweetAdapter.TweetHolder;
import com.brareno.electricityinverter.JalnoNia.UnlikeSuccessListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

/**
 * Queries LikeTable for rows matching both this user and this tweet, then deletes each match.
 */
public final class LikeLookupTask implements OnCompleteListener<Void> {
    /**
     * Holds the value the constructor receives as tweetPk.
     */
    public final int tweetId;
    public final TweetHolder owner;
    public final String userId;

    public LikeLookupTask(int tweetPk, TweetHolder owner, String userId) {
        this.owner = owner;
        this.userId = userId;
        this.tweetId = tweetPk;
    }

    @Override
    public final void onComplete(Task<Void> handle) {
        TweetHolder holder = owner;
        String userId = this.userId;
        int tweetId = this.tweetId;
        holder.adapter.db = FirebaseFirestore.getInstance();
        CollectionReference likeTable = holder.adapter.db.collection("LikeTable");
              // Both filters compare as strings, so rows must store TweetId as text, for example
              // "12" and not 12. A null userId becomes the text "null".
              likeTable.whereEqualTo("User_Id", String.valueOf(userId))
                      .whereEqualTo("TweetId", String.valueOf(tweetId))
                      .get()
                      .addOnCompleteListener(task -> {
                          // Calls UnlikeSuccessListener once per deleted row; a failed query does
                          // nothing.
                          if (task.isSuccessful()) {
                              for (QueryDocumentSnapshot doc : task.getResult()) {
                                  likeTable.document(doc.getId()).delete()
                                          .addOnSuccessListener(new UnlikeSuccessListener(holder));
                              }
                          }
                      });
    }

}
