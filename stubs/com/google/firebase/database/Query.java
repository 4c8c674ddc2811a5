// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database): listeners are taken and never called.
package com.google.firebase.database;

/** There is no server to read from, so no value and no cancellation ever arrives. */
public class Query {

    Query() {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
    }
}
