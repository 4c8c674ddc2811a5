package app.likes;

import app.jalnonia.BookModule;
import com.brareno.electricityinverter.JalnoNia.TweetAdapter.TweetHolder;
import com.brareno.electricityinverter.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Sets the state of a row's like button from the LikeTable lookup: a row for this user and tweet
 * shows the blue thumb tagged "blue", none shows the black thumb tagged "black".
 */
public final class LikeQueryListener implements OnCompleteListener<QuerySnapshot> {
    public final int kind;
    public final TweetHolder holder;
    public final BookModule tweet;

    public LikeQueryListener(int kind, TweetHolder holder) {
        this.kind = kind;
        this.holder = holder;
        // This is the tweet bound when the lookup started, kept so a late result can be matched
        // against it.
        this.tweet = holder.tweet;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        // A recycled holder now shows another tweet, so a result for the old one is dropped.
        if (holder.tweet != tweet) return;
        // A failed query shows the black thumb, the same as having no like.
        if (task.isSuccessful() && !task.getResult().isEmpty()) {
            holder.likeButton.setImageResource(R.drawable.ic_baseline_thumb_up_24);
            holder.likeButton.setTag("blue");
        } else {
            holder.likeButton.setImageResource(R.drawable.ic_baseline_thumb_up_24black);
            holder.likeButton.setTag("black");
        }
    }
}
