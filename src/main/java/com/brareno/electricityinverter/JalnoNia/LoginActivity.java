/*
 * Signs a user in with Firebase email and password authentication and sends them on to the
 * JalnoNia feed. The login button checks that both fields are filled, shows the progress bar and
 * signs in. A verified email opens the feed and finishes this screen, while an unverified one goes
 * to sendVerificationEmail, whose listeners receive the activity, the progress bar and this
 * instance. A sign-in failure shows the error message and hides the bar, and the signup button
 * opens Signup on top of this screen.
 */
package com.brareno.electricityinverter.JalnoNia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.click.ThemedActivity;
import app.jalnonia.LoginFailureListener;
import app.jalnonia.VerificationSuccessListener;

import com.brareno.electricityinverter.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Login screen for JalnoNia; a user who is already signed in skips straight to the JalnoNia feed
 * from onStart.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Set in onCreate and used by the login listener; other methods call FirebaseAuth.getInstance
     * directly, which returns the same default instance.
     */
    public FirebaseAuth auth;
    /**
     * Made visible when a sign-in starts; in the code shown only the failure listener hides it,
     * and the verification path hands it to its listeners.
     */
    public ProgressBar progressBar;

    public Button signupButton;
    public Button loginButton;
    public EditText emailInput;
    public EditText passwordInput;

    //user is not verified method
    public void sendVerificationEmail(final AppCompatActivity activity, final ProgressBar progressBar) {
        // Requires a signed-in user, since getCurrentUser returns null otherwise; the only call
        // shown comes from the sign-in success listener, after a user has signed in.
        FirebaseUser fireBaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // sends the verification email to the current user, then reports the result to the listeners

        fireBaseUser.sendEmailVerification()

                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new VerificationSuccessListener(activity, progressBar, this))

                .addOnFailureListener(new LoginFailureListener(activity, progressBar, this));

    }



    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it applies is in place when the layout
        // inflates.
        ThemedActivity.applyTheme(this);
        setContentView(R.layout.activity_login);
        signupButton = findViewById(R.id.signupBtnl);
        loginButton = findViewById(R.id.loginBtn);
        emailInput = findViewById(R.id.UserNameLogin);
        passwordInput = findViewById(R.id.PasswordLogin);
        progressBar = findViewById(R.id.progressBar14);
        auth = FirebaseAuth.getInstance();
        Button verifyButton = findViewById(R.id.verifybtn);
        TextView verifyMessage = findViewById(R.id.verifymsg2);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is refused, so a single space passes; email is
                // checked first, so with both empty only the email field shows an error.
                if (emailInput.getText().toString().isEmpty()) {
                    emailInput.setError(getString(R.string.ea));
                } else if (passwordInput.getText().toString().isEmpty()) {
                    passwordInput.setError(getString(R.string.as));
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // signs in with the entered email and password
                    String email = emailInput.getText().toString();
                    String password = passwordInput.getText().toString();
                    // The success listener runs on the main thread, and the failure listener is
                    // attached to the task returned by addOnSuccessListener.
                    auth.signInWithEmailAndPassword(email, password)
                            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<AuthResult>() {
                                @Override
                                public void onSuccess(AuthResult authResult) {

                                    FirebaseUser fireBaseUser = auth.getCurrentUser();


                                    //here we check if the user has verified the account or not
                                    if (fireBaseUser.isEmailVerified()) {
                                        startActivity(new Intent(getApplicationContext(), JalnoNia.class));
                                        // Finishing keeps back from the feed from returning to the
                                        // login form.
                                        finish();

                                    } else {
                                        sendVerificationEmail(LoginActivity.this, progressBar);
                                    }




                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {

                                    // Shows the message of the exception that failed the sign-in,
                                    // then hides the bar.
                                    Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();

                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                }
            }
        });

        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no finish here, so back from Signup returns to this screen.
                startActivity(new Intent(getApplicationContext(), Signup.class));
            }
        });



    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so a user still signed in from an earlier
        // session never sees the form.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            startActivity(new Intent(getApplicationContext(), JalnoNia.class));
            finish();
        }
    }


}
