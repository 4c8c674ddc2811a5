/*
 * Failure callback for a login-screen task: it hides the given progress bar and shows the
 * exception's message as a long toast in the given context.
 */
package app.jalnonia;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.electricityinverter.JalnoNia.LoginActivity;
import com.google.android.gms.tasks.OnFailureListener;

public final class LoginFailureListener implements OnFailureListener {
    public final LoginActivity activity;
    public final ProgressBar progressBar;
    public final Context context;

    public LoginFailureListener(AppCompatActivity context, ProgressBar progressBar, LoginActivity activity) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception e) {
        // The bar is hidden before the toast, so the spinner stops even if the message is empty.
        this.progressBar.setVisibility(View.GONE);
        Context context = this.context;
        String message = e.getMessage();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
