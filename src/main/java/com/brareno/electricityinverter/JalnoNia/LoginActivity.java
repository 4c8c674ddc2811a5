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

import b7.f_2;
import b7.k_2;

import com.brareno.electricityinverter.R;
import com.google.firebase.auth.FirebaseAuth;

import g9.d_2;
import g9.m0_2;
import g9.p_2;

import h9.j0_2;

import n6.df;
import n6.dg;
import n6.fg;

import p1.v_2;

import x5.o;

/**
 * Login screen for JalnoNia; a user who is already signed in skips straight to the JalnoNia feed
 * from onStart.
 */
public class LoginActivity extends AppCompatActivity {

    public FirebaseAuth auth;
    public ProgressBar progressBar;

    public Button signupButton;
    public Button loginButton;
    public EditText userNameInput;
    public EditText passwordInput;

    //user is not verified method
    public void refreshUser(final AppCompatActivity activity, final ProgressBar progressBar) {
        p_2 fireBaseUser = FirebaseAuth.getInstance().f;
        // reloads the current user, then reports the result to the listeners

        FirebaseAuth.getInstance(fireBaseUser.X()).h(fireBaseUser, false).i(new v_2(25, fireBaseUser))

                .f(k_2.a, new VerificationSuccessListener(activity, progressBar, this))

                .c(new LoginFailureListener(activity, progressBar, this));

    }



    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ThemedActivity();
        ThemedActivity.applyTheme(this);
        setContentView(R.layout.activity_login);
        signupButton = findViewById(R.id.signupBtnl);
        loginButton = findViewById(R.id.loginBtn);
        userNameInput = findViewById(R.id.UserNameLogin);
        passwordInput = findViewById(R.id.PasswordLogin);
        progressBar = findViewById(R.id.progressBar14);
        auth = FirebaseAuth.getInstance();
        Button verifyButton = findViewById(R.id.verifybtn);
        TextView verifyMessage = findViewById(R.id.verifymsg2);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is checked before the password, so only the first empty field shows an
                // error on each tap.
                if (userNameInput.getText().toString().isEmpty()) {
                    userNameInput.setError(getString(R.string.ea));
                } else if (passwordInput.getText().toString().isEmpty()) {
                    passwordInput.setError(getString(R.string.as));
                } else {
                    // The progress bar stays visible until the failure handler hides it or the
                    // activity moves on to the feed.
                    progressBar.setVisibility(View.VISIBLE);
                    // signs in with the entered email and password
                    String email = userNameInput.getText().toString();
                    String password = passwordInput.getText().toString();
                    // Both strings are already known to be non-empty here, so these checks only
                    // guard against later changes to the branches above.
                    o.f(email);
                    o.f(password);
                    fg authApi = auth.e;
                    y8.e_2 app = auth.a;
                    String authValue = auth.i;
                    m0_2 resultCallback = new m0_2(auth);
                    dg request = new df(email, password, authValue);
                    request.e(app);
                    request.d(resultCallback);
                    // The success listener runs on k_2.a, and the failure listener is attached to
                    // the task returned by f.
                    authApi.a(request)
                            .f(k_2.a, new f_2() {
                                @Override
                                public void d(Object o) {

                                    d_2 authResult = (d_2) o;
                                    // The user is read from the auth instance rather than from
                                    // authResult, so it depends on sign-in having stored the
                                    // current user before this listener runs.
                                    p_2 fireBaseUser = auth.f;


                                    //here we check if the user has verified the account or not
                                    if (((j0_2) fireBaseUser).u.z) {
                                        startActivity(new Intent(getApplicationContext(), JalnoNia.class));
                                        finish();

                                    } else {
                                        refreshUser(LoginActivity.this, progressBar);
                                    }




                                }
                            })
                            .c(new b7.e_2() {
                                @Override
                                public void r(Exception e) {

                                    // Shows the exception message as is and hides the spinner so
                                    // the user can try again.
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
                startActivity(new Intent(getApplicationContext(), Signup.class));
            }
        });



    }


    @Override
    public void onStart() {
        super.onStart();
        // A user who is already signed in skips the login form; finish keeps this screen out of
        // the back stack.
        if (FirebaseAuth.getInstance().f != null) {
            startActivity(new Intent(getApplicationContext(), JalnoNia.class));
            finish();
        }
    }


}
