// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database); none is ever made.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
