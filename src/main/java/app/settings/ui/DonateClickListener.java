/*
 * Click handler for the donate button, attached by SupportActivityBase.setupDonateButton. It asks
 * the owner whether the given activity already has the class name written in the string, and if
 * not, it starts Support.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brareno.electricityinverter.Settings.Support;

/**
 * Opens the Support screen unless it is the current activity.
 */
public final class DonateClickListener implements View.OnClickListener {

    public final SupportActivityBase owner;
    public final Activity activity;
    public final Context context;

    public DonateClickListener(SupportActivityBase owner, Activity activity, Context context) {
        this.owner = owner;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        SupportActivityBase owner = this.owner;
        Activity activity = this.activity;
        Context context = this.context;
        // checkActivityName returns true only when the activity is not the named one, so a click
        // made on the Support screen does nothing.
        if (owner.checkActivityName(activity, "com.brareno.electricityinverter.Settings.Support")) {
            Intent intent = new Intent(context, Support.class);
            // Stores the intent in the owner's public field before starting the activity.
            owner.intent = intent;
            context.startActivity(intent);
        }
    }
}
