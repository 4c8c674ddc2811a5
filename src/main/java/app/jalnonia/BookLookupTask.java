package app.jalnonia;

import com.brareno.electricityinverter.JalnoNia.BookAdapter.TweetHolder;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Looks up the JalnoNia document whose Pk equals tweetPk and hands the result to CampaignSyncTask
 * together with the holder and user id.
 */
public final class BookLookupTask implements gmstasks.ErrorCallback {
    public final int tweetPk;
    public final TweetHolder owner;
    public final String userId;

    public BookLookupTask(int tweetPk, TweetHolder owner, String userId) {
        this.owner = owner;
        this.tweetPk = tweetPk;
        this.userId = userId;
    }

    @Override
    public final void execute(gmstasks.CancelHandle handle) {
        TweetHolder holder = owner;
        int tweetPk = this.tweetPk;
        String userId = this.userId;
        // Replaces the adapter's shared db reference before every query, so other tasks see the
        // same instance.
        holder.adapter.db = FirebaseFirestore.e();
        holder.adapter.db.a("JalnoNia")
                .f(tweetPk, "Pk")
                .b()
                .addOnCompleteListener(new CampaignSyncTask(owner,userId));
    }

}
