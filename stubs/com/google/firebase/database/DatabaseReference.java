// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database).
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference() {
    }
}
