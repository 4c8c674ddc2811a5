/*
 * Holds the signup form: onCreate applies the theme, inflates the signup layout, binds the name,
 * email, password and confirm-password fields, the progress bar and the verify button and message,
 * and takes the default FirebaseAuth instance. The only behaviour set here is the signup button's
 * click, given to ActivityClickListener with this activity and the code 6. The String value fields
 * are not set in this class.
 */
package com.brareno.electricityinverter.JalnoNia;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.click.ActivityClickListener;
import app.click.ThemedActivity;

import com.brareno.electricityinverter.R;
import com.google.firebase.auth.FirebaseAuth;

public class Signup extends AppCompatActivity {
    public Button signupButton;
    public Button verifyButton;
    public String nameValue;
    public EditText nameInput;
    public String passwordValue;
    public EditText passwordInput;
    public String emailValue;
    public EditText emailInput;
    public String confirmValue;
    public EditText confirmPasswordInput;
    public ProgressBar progressBar;
    public TextView verifyMessage;
    public FirebaseAuth auth;
    public LoginActivity loginActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemedActivity.applyTheme(this);
        setContentView(R.layout.activity_signup);
         loginActivity =new LoginActivity();
        nameInput=findViewById(R.id.fullName);
        passwordInput=findViewById(R.id.Password);
        emailInput=findViewById(R.id.Email);
        confirmPasswordInput=findViewById(R.id.confirmPassword);
        signupButton=findViewById(R.id.signupBtn);
        progressBar = findViewById(R.id.progressBar14);
        verifyButton=findViewById(R.id.verify);
        verifyMessage=findViewById(R.id.verifymsg);
        auth =FirebaseAuth.getInstance();

        // The listener receives the whole activity, so it can reach every public field bound
        // above.
        signupButton.setOnClickListener(new ActivityClickListener(this,6));


    }
}
