/*
 * Success callback for sending a verification email: it shows a long toast asking the user to
 * check their email, then hides the given progress bar.
 */
package app.jalnonia;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.electricityinverter.JalnoNia.LoginActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class VerificationSuccessListener implements OnSuccessListener<Object> {
    public final LoginActivity activity;
    public final Context context;
    public final ProgressBar progressBar;

    public VerificationSuccessListener(AppCompatActivity context, ProgressBar progressBar, LoginActivity activity) {
        this.activity = activity;
        this.context = context;
        this.progressBar = progressBar;
    }

    @Override
    public final void onSuccess(Object activity) {
        Context context = this.context;
        Toast.makeText(context,  "We have sent a verification message to your Email , Please Check your Email and Click on the link to verify it!",Toast.LENGTH_LONG).show();
        this.progressBar.setVisibility(View.GONE);

    }

}
