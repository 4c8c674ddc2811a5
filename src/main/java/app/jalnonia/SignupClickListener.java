package app.jalnonia;

import android.view.View;

import com.brareno.electricityinverter.JalnoNia.Signup;

/**
 * Sends a click to the login activity's sendVerificationEmail with this screen and its progress bar.
 */
public final class SignupClickListener implements View.OnClickListener {
    public final Signup signup;

    public SignupClickListener(Signup signup) {
        this.signup = signup;
    }

    @Override
    public final void onClick(View view) {
        signup.loginActivity.sendVerificationEmail(signup,signup.progressBar);
    }

}
