/*
 * Marks a tweet row as liked once a like task succeeds: the row's like button gets the tag "blue"
 * and the filled thumb-up icon, and the task result is ignored.
 */
package com.brareno.electricityinverter.JalnoNia;

import com.brareno.electricityinverter.R;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LikeSuccessListener implements OnSuccessListener<Object> {
    public final TweetAdapter.TweetHolder holder;

    public LikeSuccessListener(TweetAdapter.TweetHolder tweetHolder) {
        this.holder = tweetHolder;
    }

    @Override
    public void onSuccess(Object o) {

        holder.likeButton.setTag("blue");

        holder.likeButton.setImageResource(R.drawable.ic_baseline_thumb_up_24);
        holder.likeButton.setTag("blue");
    }
}
