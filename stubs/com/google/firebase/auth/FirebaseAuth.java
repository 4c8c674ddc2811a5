// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, not served by Maven Central): e-mail/password accounts held in memory.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** One process-wide set of accounts; results come back as completed Tasks. */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null when signed out. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Creates the account and signs it in; fails if the e-mail already has one. */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        // Any password and e-mail are accepted here, unlike Firebase, which rejects passwords
        // shorter than six characters.
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email);
        users.put(email, user);
        passwords.put(email, password);
        return signedIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = users.get(email);
        if (user == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!passwords.get(email).equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return signedIn(user);
    }

    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }
}
