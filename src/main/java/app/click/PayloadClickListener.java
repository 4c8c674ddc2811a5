/*
 * Runs one of three click actions, chosen by action, on a host activity with a payload object. One
 * dismisses a rating dialog and stores the answer, one reveals a row table with an animation, and
 * one starts a prepared intent.
 */
package app.click;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Result;
import com.brareno.electricityinverter.Settings.SupportList;

public final class PayloadClickListener implements View.OnClickListener {
    /**
     * Cast by each branch to Main, Solar_Result or SupportList, so it must match the action.
     */
    public final AppCompatActivity host;

    public final int action;
    /**
     * A Dialog for action 0, a LinearLayout for action 1, and an Intent for any other action.
     */
    public final Object payload;

    public PayloadClickListener(AppCompatActivity host, Object payload, int action) {
        this.action = action;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Main main = (Main) host;

                Dialog dialog = (Dialog) payload;

                Toast.makeText(main, R.string.ratedown, Toast.LENGTH_LONG).show();

                // Stores 2 under rateus, the same value RatingSubmitListener writes on both of its
                // paths.
                main.preferenceSaver.saveInt(2, main, "rateus");
                dialog.dismiss();
                return;
            }
            case 1: {
                LinearLayout inverterRowsTable2 = (LinearLayout) payload;
                Solar_Result activity = (Solar_Result) host;

                inverterRowsTable2.setVisibility(View.VISIBLE);
                // The loaded animation is kept in the activity's animation field before it is
                // attached to the table.
                activity.animation = AnimationUtils.loadAnimation(activity, R.anim.card);
                inverterRowsTable2.setAnimation(activity.animation);
                inverterRowsTable2.setAnimation(activity.animation);
                return;
            }
            default: {
                Context context = (SupportList) host;
                Intent intent = (Intent) payload;
                // Any action other than 0 or 1 comes here and starts the intent supplied as
                // payload.
                context.startActivity(intent);
            }
        }
    }
}
