/*
 * Once an earlier Void task completes, whatever its outcome, adds a new LikeTable document holding
 * TweetId and User_Id as strings. LikeSuccessListener is told about the owner holder only if the
 * add succeeds.
 */
package app.jalnonia;

import com.brareno.electricityinverter.JalnoNia.TweetAdapter.TweetHolder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;

public final class LikeSaveTask implements OnCompleteListener<Void> {
    public final int tweetId;
    public final TweetHolder owner;
    public final String userId;

    public LikeSaveTask(int tweetPk, TweetHolder owner, String userId) {
        this.owner = owner;
        this.tweetId = tweetPk;
        this.userId = userId;
    }

    @Override
    public final void onComplete(Task<Void> handle) {
        TweetHolder holder = owner;
        int tweetId = this.tweetId;
        String userId = this.userId;
        // Both values are stored as text, so tweet 12 is saved as "12", matching the string
        // filters used when rows are looked up.
        HashMap<String,String> user = new HashMap<>();
        user.put("TweetId",String.valueOf(tweetId));
        user.put("User_Id",String.valueOf(userId));
        holder.adapter.db = FirebaseFirestore.getInstance();
        CollectionReference likeTable = holder.adapter.db.collection("LikeTable");
        // add creates a new document with a generated id on every call, so each run adds another
        // row.
        likeTable.add(user).addOnSuccessListener(new com.brareno.electricityinverter.JalnoNia.LikeSuccessListener(owner));
    }

}
