/*
 * Serves as a Play Billing purchases listener and as a Firebase task success and failure listener,
 * with target holding the screen it acts on. Only onSuccess looks at kind. onPurchasesUpdated
 * always casts target to Support and onFailure always casts it to Compass, so each instance must
 * be built with the target that fits the callback it is registered for. Kind 2 refreshes the
 * supporter list after a write, and any other kind completes a sign-in.
 */
package app.click;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import app.jalnonia.SignupClickListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.brareno.electricityinverter.Compass;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.Settings.SupportList;
import com.brareno.electricityinverter.JalnoNia.Signup;
import com.brareno.electricityinverter.JalnoNia.JalnoNia;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MultiCallback implements OnFailureListener, PurchasesUpdatedListener, OnSuccessListener {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult purchaseResult, List<Purchase> list) {
        Support support = (Support) this.target;
        int i = Support.defaultValue;
        // Check if the response code is successful
        if (purchaseResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : list) {
                // Call the handlePurchase method for each purchase
                support.handlePurchase(purchase);
            }
        }

    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 2:
                SupportList supportList = (SupportList) this.target;
                DocumentReference result = (DocumentReference) obj;
                // After the document write succeeds, the input fields are cleared and the donators
                // collection is fetched again. MultiCallbackHandler kind 2 handles the reloaded
                // results.
                supportList.supporterNameField.setText("");
                supportList.countryField.setText("");
                supportList.progressBar.setVisibility(View.GONE);
                supportList.progressBar.setVisibility(View.VISIBLE);
                supportList.firestore.collection("donators").get().addOnCompleteListener(new MultiCallbackHandler(2, supportList));
                break;

            default:
                Signup signup = (Signup) this.target;
                AuthResult firestoreSnapshot = (AuthResult) obj;
                // Get a reference to the authenticated user

                FirebaseUser documentState = signup.auth.getCurrentUser();
                // A null current user throws NullPointerException here instead of going on.
                Objects.requireNonNull(documentState);
                // Only a verified email moves on to JalnoNia and finishes the sign-up screen.
                // Otherwise the verify message and button are shown, and the button gets a
                // SignupClickListener.
                if (documentState.isEmailVerified()) {
                    signup.startActivity(new Intent(signup.getApplicationContext(), JalnoNia.class));
                    signup.finish();
                } else {
                    signup.verifyMessage.setVisibility(View.VISIBLE);
                    signup.verifyButton.setVisibility(View.VISIBLE);

                    signup.progressBar.setVisibility(View.GONE);

                    signup.verifyButton.setOnClickListener(new SignupClickListener(signup));
                }
                break;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        Compass compass = (Compass) this.target;
        // A failed location request simply starts another fetch.
        compass.fetchLocation();
    }

}
