/*
 * One object serves three callback interfaces, and each one casts target to the type it needs.
 * Purchase queries expect a Support, Firestore query completion expects a JalnoNia, and failures
 * expect a SupportList when kind is 1 or a Signup otherwise. A caller must pass a target that
 * matches the callback the instance is registered for; otherwise the first cast throws
 * ClassCastException. Only onFailure reads kind.
 */
package app.settings.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.jalnonia.BookModule;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.Settings.SupportList;
import com.brareno.electricityinverter.JalnoNia.Signup;
import com.brareno.electricityinverter.JalnoNia.JalnoNia;
import com.android.billingclient.api.Purchase;

import com.android.billingclient.api.BillingResult;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import com.android.billingclient.api.PurchasesResponseListener;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * Callback shared by several screens; the failure handler is chosen by kind.
 */
public final class MultiCallback implements PurchasesResponseListener, OnCompleteListener, OnFailureListener {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        Support support = (Support) this.target;
        int defaultValue = Support.defaultValue;
        support.getClass();
        // A response code of 0 is the billing library's OK code; any other code skips the purchase
        // list entirely.
        if (result.getResponseCode() == 0) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // Raw state 4 maps to pending (2); every other state counts as purchased (1).
                int purchaseState = purchase.getPurchaseState();
                // Only purchases in the purchased state (1) that are not yet acknowledged go to
                // handlePurchase, so already acknowledged ones are not handled again.
                if (purchaseState == 1 && !purchase.isAcknowledged()) {
                    support.handlePurchase(purchase);
                }
            }
        }

    }

    @Override
    public final void onComplete(Task task) {
        JalnoNia jalnoNia = (JalnoNia) this.target;
        // The list is cleared before success is checked, so a failed query leaves it empty and the
        // adapter is not notified.
        jalnoNia.tweets.clear();
        if (task.isSuccessful()) {
            Iterator<QueryDocumentSnapshot> it = ((QuerySnapshot) task.getResult()).iterator();
            while (it.hasNext()) {
                QueryDocumentSnapshot queryDocumentSnapshot = it.next();
                String userId = (String) queryDocumentSnapshot.getData().get("User_Id");
                String userName = (String) queryDocumentSnapshot.getData().get("UserName");
                String tweetName = (String) queryDocumentSnapshot.getData().get("TweetName");
                String date = (String) queryDocumentSnapshot.getData().get("Date");
                String time = (String) queryDocumentSnapshot.getData().get("Time");
                String like = (String) queryDocumentSnapshot.getData().get("Like");
                // Dislike must be stored as a number; if it is missing, unboxing throws
                // NullPointerException, and any other type throws ClassCastException.
                long dislikeValue = (Long) queryDocumentSnapshot.getData().get("Dislike");
                int dislike = (int) dislikeValue;
                // Guards the narrowing cast: a value outside the int range, such as 2^31, becomes
                // -2^31 after the cast, no longer matches, and throws ArithmeticException.
                if (dislikeValue != dislike) {
                    throw new ArithmeticException();
                }
                String documentId = queryDocumentSnapshot.getId();
                // Pk is read and range-checked the same way as Dislike.
                long pkValue = (Long) queryDocumentSnapshot.getData().get("Pk");
                int pk = (int) pkValue;
                if (pkValue != pk) {
                    throw new ArithmeticException();
                }
                // Each document becomes one BookModule, added in the order the query returns them.
                jalnoNia.tweets.add(new BookModule(userId, userName, tweetName, date, time, like, dislike, documentId, pk));
            }
            // The adapter is refreshed once, after all documents have been added.
            jalnoNia.adapter.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Kind 1 targets SupportList; every other kind is treated as Signup.
        switch (kind) {
            case 1: {
                SupportList supportList = (SupportList) this.target;
                int defaultValue = SupportList.defaultValue;
                supportList.getClass();
                // Shows the fixed rr string resource; the exception's message is not shown here.
                Toast.makeText(supportList, R.string.rr, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                Signup signup = (Signup) this.target;
                signup.getClass();
                Toast.makeText(signup, e.getMessage(), Toast.LENGTH_LONG).show();
                // Hides the progress bar and re-enables every form field and the button so the
                // user can try again.
                signup.progressBar.setVisibility(View.GONE);
                signup.nameInput.setEnabled(true);
                signup.emailInput.setEnabled(true);
                signup.passwordInput.setEnabled(true);
                signup.confirmPasswordInput.setEnabled(true);
                signup.signupButton.setEnabled(true);
            }
        }
    }

}
