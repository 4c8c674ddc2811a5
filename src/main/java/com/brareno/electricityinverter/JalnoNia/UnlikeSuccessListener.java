/*
 * Marks a tweet row as not liked once an unlike task succeeds: the row's like button gets the tag
 * "black" and the black thumb-up icon, and the task result is ignored.
 */
package com.brareno.electricityinverter.JalnoNia;

import com.brareno.electricityinverter.R;
import com.google.android.gms.tasks.OnSuccessListener;

public final class UnlikeSuccessListener implements OnSuccessListener<Object> {
    public final TweetAdapter.TweetHolder holder;

    public UnlikeSuccessListener(TweetAdapter.TweetHolder tweetHolder) {
        holder = tweetHolder;
    }

    @Override
    public void onSuccess(Object o) {
        holder.likeButton.setTag("black");
        holder.likeButton.setImageResource(R.drawable.ic_baseline_thumb_up_24black);
        holder.likeButton.setTag("black");
    }
}
