package app.jalnonia;

import com.brareno.electricityinverter.JalnoNia.BookAdapter.TweetHolder;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;

/**
 * Adds one LikeTable row pairing this user with this tweet, then notifies LikeSuccessListener on
 * success.
 */
public final class LikeSaveTask implements gmstasks.ErrorCallback {
    public final int tweetId;
    public final TweetHolder owner;
    public final String userId;

    public LikeSaveTask(int tweetPk, TweetHolder owner, String userId) {
        this.owner = owner;
        this.tweetId = tweetPk;
        this.userId = userId;
    }

    @Override
    public final void execute(gmstasks.CancelHandle handle) {
        TweetHolder holder = owner;
        int tweetId = this.tweetId;
        String userId = this.userId;
        // Both values are stored as strings; LikeLookupTask filters on the same string forms, so
        // changing a type here breaks that match.
        HashMap<String,String> user = new HashMap<>();
        user.put("TweetId",String.valueOf(tweetId));
        user.put("User_Id",String.valueOf(userId));
        holder.adapter.db = FirebaseFirestore.e();
        com.google.firebase.firestore.e_2 userTable = holder.adapter.db.a("LikeTable");
        // Each call adds a new row, so calling it twice for the same pair leaves duplicate rows.
        userTable.g(user).addOnSuccessListener(new com.brareno.electricityinverter.JalnoNia.LikeSuccessListener(owner));
    }

}
