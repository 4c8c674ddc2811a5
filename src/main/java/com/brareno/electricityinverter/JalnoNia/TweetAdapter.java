/*
 * Adapts a list of BookModule tweets to rows of the solarbookrecycleview layout. Each bind copies
 * the item's fields into the row's text views and stores the item in its TweetHolder. It then
 * queries Firestore's LikeTable for a like by the current user on that tweet, handing the result
 * and holder to LikeQueryListener with code 1. The like button's clicks go to OnClickHandler with
 * code 3, and LikeSuccessListener and UnlikeSuccessListener change that button's icon and tag.
 */
package com.brareno.electricityinverter.JalnoNia;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.OnClickHandler;
import app.likes.LikeQueryListener;
import app.jalnonia.BookModule;

import com.brareno.electricityinverter.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

public final class TweetAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself, not a copy, so items the caller adds or removes are seen by
     * getItemCount and later binds.
     */
    public final List<BookModule> items;
    public AdapterCallback listener;
    public String userId;
    public FirebaseFirestore db;

    public TweetAdapter( ArrayList<BookModule> items) {
        // Requires a signed-in user: getCurrentUser returns null otherwise and reading the uid
        // throws. The uid is read once, so it stays fixed for the adapter's life.
        userId= FirebaseAuth.getInstance().getCurrentUser().getUid();
        this.items=items;
    }


    @Override
    public TweetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.solarbookrecycleview, parent, false);
        return new TweetHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {




        String authorId = items.get(position).userId;
        String adviceName = items.get(position).tweetName;
        String date = items.get(position).date;
        String time = items.get(position).time;
        String likes = items.get(position).like;
        // dislike is an int, shown through ""+ as its decimal text, so 3 becomes "3"; the string
        // fields are concatenated the same way, so a null one shows as the text null.
        int dislikes = items.get(position).dislike;
        String userName = items.get(position).userName;

        ((TweetHolder) holder).tweet=items.get(position);
        ((TweetHolder) holder).adviceView.setText(""+authorId);
        ((TweetHolder) holder).adviceNameView.setText(""+adviceName);
        ((TweetHolder) holder).dateView.setText(""+date);
        ((TweetHolder) holder).timeView.setText(""+time);
        ((TweetHolder) holder).likeCountView.setText(""+likes);
        ((TweetHolder) holder).likeNumView.setText(""+dislikes);
        ((TweetHolder) holder).userNameView.setText(""+userName);



        // looks up whether the current user already liked this tweet
        // The tweet id is an int, but it is matched as a string in the query below.
        int tweetId = ((TweetHolder) holder).tweet.tweetPk;
        try {
            db = FirebaseFirestore.getInstance();
            // Both filters are exact matches, so a tweetPk of 42 only matches a stored TweetId of
            // the string "42". Each bind issues a new query, and an empty result is still passed
            // to the listener.
            db.collection("LikeTable").whereEqualTo("User_Id", userId).whereEqualTo("TweetId", String.valueOf(tweetId)).get()
                    .addOnCompleteListener(new LikeQueryListener(1, (TweetHolder) holder));
        } catch (Exception e) {
            // Only exceptions thrown while building the query are logged here; a failed query
            // reaches the listener as a failed task.
            Log.d("TAG", ": xxxxxxxxxxxxxxxxxxxxxxx Sometimhg is wrong " + e);
        }


    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class TweetHolder extends RecyclerView.ViewHolder {
        public final TweetAdapter adapter = TweetAdapter.this;
        /**
         * Null until the holder is first bound, then replaced by each bind, so it always holds the
         * item the row currently shows.
         */
        public BookModule tweet;
        public final TextView adviceView;
        public final TextView dateView;
        public final TextView timeView;
        public final TextView likeCountView;
        public final TextView likeNumView;
        public final TextView adviceNameView;
        public final TextView userNameView;
        public final ImageView likeButton;


        public TweetHolder(View view) {
            super(view);

            adviceView = view.findViewById(R.id.imageView11);
            dateView = view.findViewById(R.id.dbDate);
            timeView = view.findViewById(R.id.dbTime);
            likeCountView = view.findViewById(R.id.likeNO);
            likeNumView = view.findViewById(R.id.imageView39);
            adviceNameView = view.findViewById(R.id.AdviceName);
            userNameView = view.findViewById(R.id.userName);
            likeButton = view.findViewById(R.id.like);
            // Set once when the holder is created, not on every bind; the handler gets the holder
            // rather than a fixed item.
            view.findViewById(R.id.like).setOnClickListener(new OnClickHandler(3,this));

       }
    }

    public interface AdapterCallback {}


}
