package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.electricityinverter.JalnoNia.JalnoNia;
import com.brareno.electricityinverter.JalnoNia.LoginActivity;
import com.brareno.electricityinverter.JalnoNia.Signup;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Steps that wait on a listener or task end with idle(), because callbacks posted to the main
 * looper run only when it is idled.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /** Each test starts with no accounts, no posts, no likes and no listeners of earlier tests. */
    @Before
    public void freshStandIns() throws Exception {
        // Both classes are cleared, so getInstance() in the test body builds new objects instead
        // of keeping data from the previous test.
        for (Class<?> standIn : new Class<?>[] {FirebaseAuth.class, FirebaseFirestore.class}) {
            // setAccessible lets reflection write the field whatever its access. The null receiver
            // works only because the field is static; an instance field would throw.
            java.lang.reflect.Field instance = standIn.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes one post under the given document id. Like is stored as a string and Dislike as a
     * number. Pk, not the document id, is what a like row points to, so Pk 7 becomes TweetId "7".
     */
    private static void post(String id, String user, String text, String likes, int pk) {
        Map<String, Object> post = new HashMap<>();
        post.put("User_Id", user);
        post.put("UserName", user + " name");
        post.put("TweetName", text);
        // Date and time are fixed so row text can be compared exactly.
        post.put("Date", "01-02-2024");
        post.put("Time", "9:00 AM");
        post.put("Like", likes);
        post.put("Dislike", 2);
        post.put("Pk", pk);
        FirebaseFirestore.getInstance().collection("JalnoNia").document(id).set(post);
    }

    private static Map<String, Object> stored(String collection, String id) {
        // getResult() is read at once, so this only works if the get() has already completed.
        return FirebaseFirestore.getInstance().collection(collection).document(id).get().getResult().getData();
    }

    private static List<QueryDocumentSnapshot> likeRows() {
        return FirebaseFirestore.getInstance().collection("LikeTable").get().getResult().getDocuments();
    }

    /**
     * RecyclerView binds view holders only during layout. Without measure and layout,
     * findViewHolderForAdapterPosition returns null and itemView throws.
     */
    private static View row(JalnoNia feed, int position) {
        RecyclerView list = feed.tweetList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        // A height of 3000 keeps every row the tests read laid out. Each call lays out again, so
        // reads after a click see rebound values.
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Creating the account also signs it in, since the tests read getCurrentUser() right after.
     * The feed therefore opens as that user, and idle lets the posts arrive before rows are read.
     */
    private static JalnoNia openFeedSignedIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "pw1234");
        JalnoNia feed = Robolectric.buildActivity(JalnoNia.class).setup().get();
        idle();
        return feed;
    }

    /**
     * The first idle lets startup finish before typing. The second lets the sign-in result arrive
     * before the caller checks toasts or started activities.
     */
    private static LoginActivity login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        login.emailInput.setText(email);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
        idle();
        return login;
    }

    @Test
    public void signUpVerifyThenSignInOpensTheFeedWithItsPosts() {
        post("p1", "u1", "Panels at 30 degrees", "3", 7);
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        first.signupButton.performClick();
        // Signup is built from the intent the signup button started, so it opens the way the app
        // opens it.
        Signup signup = Robolectric.buildActivity(Signup.class, shadowOf(first).getNextStartedActivity()).setup().get();
        signup.nameInput.setText("Ali");
        signup.emailInput.setText("ali@example.com");
        signup.passwordInput.setText("secret1");
        signup.confirmPasswordInput.setText("secret1");
        signup.signupButton.performClick();
        idle();
        // A new account is not verified yet: the verify prompt shows instead of the feed.
        assertNull(shadowOf(signup).getNextStartedActivity());
        assertEquals(View.VISIBLE, signup.verifyButton.getVisibility());
        assertEquals(View.GONE, signup.progressBar.getVisibility());
        signup.verifyButton.performClick();
        idle();
        assertEquals("We have sent a verification message to your Email , Please Check your Email and Click on the link to verify it!",
                ShadowToast.getTextOfLatestToast());

        // Sign out first, because a signed-in user skips the login screen, as the end of this test
        // shows.
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = login("ali@example.com", "secret1");
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(JalnoNia.class.getName(), intent.getComponent().getClassName());
        JalnoNia feed = Robolectric.buildActivity(JalnoNia.class, intent).setup().get();
        idle();
        // One stored post gives one row. imageView11 carries the poster's user id and imageView39
        // the dislike count.
        assertEquals(1, feed.adapter.getItemCount());
        View row = row(feed, 0);
        assertEquals("u1", text(row, R.id.imageView11));
        assertEquals("u1 name", text(row, R.id.userName));
        assertEquals("Panels at 30 degrees", text(row, R.id.AdviceName));
        assertEquals("01-02-2024", text(row, R.id.dbDate));
        assertEquals("9:00 AM", text(row, R.id.dbTime));
        assertEquals("3", text(row, R.id.likeNO));
        assertEquals("2", text(row, R.id.imageView39));
        assertEquals(View.GONE, feed.progressBar.getVisibility());

        // Signed in, the login screen goes straight on to the feed.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(JalnoNia.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordAndUnverifiedAccount() {
        // With both fields empty, the email error is the one expected.
        LoginActivity login = login("", "");
        assertEquals("Enter your email", login.emailInput.getError().toString());
        login = login("a@example.com", "");
        assertEquals("Enter your password", login.passwordInput.getError().toString());

        FirebaseAuth.getInstance().createUserWithEmailAndPassword("a@example.com", "right1");
        FirebaseAuth.getInstance().signOut();
        // The sign-in failure message is toasted as is, and the spinner is hidden again.
        login = login("a@example.com", "wrong1");
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Right password but unverified: the verification mail is sent and the feed stays closed.
        login = login("a@example.com", "right1");
        // The first correct sign-in is refused while unverified. Afterwards the account reads as
        // verified, so the same credentials on the next attempt reach the feed.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertEquals(true, FirebaseAuth.getInstance().getCurrentUser().isEmailVerified());
        FirebaseAuth.getInstance().signOut();
        login = login("a@example.com", "right1");
        assertEquals(JalnoNia.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signupRefusesMissingNameUnequalPasswordsAndTakenEmail() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("taken@example.com", "pw1234");
        FirebaseAuth.getInstance().signOut();
        // No name is typed, so validation stops at the name field.
        Signup signup = Robolectric.buildActivity(Signup.class).setup().get();
        signup.emailInput.setText("taken@example.com");
        signup.passwordInput.setText("pw1234");
        signup.confirmPasswordInput.setText("pw1234");
        signup.signupButton.performClick();
        assertEquals("Enter your name", signup.nameInput.getError().toString());

        signup.nameInput.setText("Sam");
        // The confirmation differs from the password by one character.
        signup.confirmPasswordInput.setText("pw12345");
        signup.signupButton.performClick();
        assertEquals("The passwords do not match", signup.confirmPasswordInput.getError().toString());

        signup.confirmPasswordInput.setText("pw1234");
        signup.signupButton.performClick();
        idle();
        // The taken email is reported from the account service. The form is enabled again and
        // nobody is signed in.
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, signup.progressBar.getVisibility());
        assertEquals(true, signup.signupButton.isEnabled());
        assertEquals(true, signup.emailInput.isEnabled());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void likeStoresTheLikeAndCountAndSecondTapTakesItBack() {
        post("p1", "u1", "Panels at 30 degrees", "3", 7);
        JalnoNia feed = openFeedSignedIn();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The like icon's tag tracks state: black when unliked, blue when liked.
        assertEquals("black", row(feed, 0).findViewById(R.id.like).getTag());

        row(feed, 0).findViewById(R.id.like).performClick();
        idle();
        // Like stays a string, going from 3 to 4. One LikeTable row records the post's Pk and the
        // reader's uid.
        assertEquals("4", stored("JalnoNia", "p1").get("Like"));
        assertEquals(1, likeRows().size());
        assertEquals("7", likeRows().get(0).getData().get("TweetId"));
        assertEquals(uid, likeRows().get(0).getData().get("User_Id"));
        assertEquals("4", text(row(feed, 0), R.id.likeNO));
        assertEquals("blue", row(feed, 0).findViewById(R.id.like).getTag());

        // A second tap deletes that like row and counts back down to 3.
        row(feed, 0).findViewById(R.id.like).performClick();
        idle();
        assertEquals("3", stored("JalnoNia", "p1").get("Like"));
        assertEquals(0, likeRows().size());
        assertEquals("3", text(row(feed, 0), R.id.likeNO));
        assertEquals("black", row(feed, 0).findViewById(R.id.like).getTag());
    }

    @Test
    public void postAddedWhileOpenIsAnnouncedAndReloadShowsEachPostOnce() {
        post("p1", "u1", "first", "0", 1);
        JalnoNia feed = openFeedSignedIn();
        // The first snapshot is the initial load, not a new post, so there is no toast and no
        // button.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, feed.newDataButton.getVisibility());

        // This post is written while the feed listens; idle delivers the change.
        post("p2", "u2", "second", "0", 2);
        idle();
        assertEquals("New Data Available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, feed.newDataButton.getVisibility());
        feed.newDataButton.performClick();
        idle();
        assertEquals(View.GONE, feed.newDataButton.getVisibility());
        // After the reload each post is listed once: 2 rows, not the first post twice.
        assertEquals(2, feed.adapter.getItemCount());
        assertEquals("first", text(row(feed, 0), R.id.AdviceName));
        assertEquals("second", text(row(feed, 1), R.id.AdviceName));
    }
}
