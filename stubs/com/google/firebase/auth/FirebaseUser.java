// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth): an account of the in-memory FirebaseAuth.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private boolean emailVerified;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    /**
     * There is no mailbox here: the stand-in plays the mail and the user's tap on its link, so the
     * account counts as verified once the mail is sent.
     */
    public Task<Void> sendEmailVerification() {
        emailVerified = true;
        return Tasks.forResult(null);
    }

    /** The account lives in this process, so there is nothing newer to fetch. */
    public Task<Void> reload() {
        return Tasks.forResult(null);
    }
}
