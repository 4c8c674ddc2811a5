package app.jalnonia;

import com.brareno.electricityinverter.JalnoNia.BookAdapter.TweetHolder;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Queries LikeTable for rows matching both this user and this tweet; PendingLikeTask then deletes
 * each match.
 */
public final class LikeLookupTask implements gmstasks.ErrorCallback {
    public final int tweetId;
    public final TweetHolder owner;
    public final String userId;

    public LikeLookupTask(int tweetPk, TweetHolder owner, String userId) {
        this.owner = owner;
        this.userId = userId;
        this.tweetId = tweetPk;
    }

    @Override
    public final void execute(gmstasks.CancelHandle handle) {
        TweetHolder holder = owner;
        String userId = this.userId;
        int tweetId = this.tweetId;
        holder.adapter.db = FirebaseFirestore.e();
        com.google.firebase.firestore.e_2 userTable = holder.adapter.db.a("LikeTable");
              // Both filters compare strings, so the int tweet id is converted to match how
              // LikeSaveTask stores it.
              userTable.f(String.valueOf(userId), "User_Id")
                      .f(String.valueOf(tweetId), "TweetId")
                      .b()
                      .addOnCompleteListener(new PendingLikeTask(owner,userTable));
    }

}
