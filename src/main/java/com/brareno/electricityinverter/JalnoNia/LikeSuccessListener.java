package com.brareno.electricityinverter.JalnoNia;

import b7.f_2;

import com.brareno.electricityinverter.R;

/**
 * Called when a like succeeds; the "blue" tag goes with the blue thumb image.
 */
public final class LikeSuccessListener implements f_2 {
    public final TweetAdapter.TweetHolder holder;

    public LikeSuccessListener(TweetAdapter.TweetHolder tweetHolder) {
        this.holder = tweetHolder;
    }

    @Override
    public void d(Object o) {
        com.google.firebase.firestore.a_2 documentSnapshot = (com.google.firebase.firestore.a_2) o;

        // The tag matches the image so the state can be read back from the button.
        holder.likeButton.setTag("blue");

        holder.likeButton.setImageResource(R.drawable.ic_baseline_thumb_up_24);
        holder.likeButton.setTag("blue");
    }
}
