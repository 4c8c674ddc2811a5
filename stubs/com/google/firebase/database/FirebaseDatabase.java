// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not served by Maven Central): never delivers a value.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * The path is ignored; no data is ever read.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference();
    }
}
