/*
 * Reacts to a loaded banner ad on the Solar_Result screen with a two-second countdown. While the
 * screen's loadState is 0, each tick shows the card, the label and the progress bar. When the
 * countdown finishes, loadState becomes 1, the progress bar is hidden and the two held views and
 * the ad container are shown.
 */
package app.solar.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Result;
import com.google.android.gms.ads.AdListener;

public final class BannerAdListener extends AdListener {
    public final Solar_Result result;
    public final CardView card;
    public final TextView label;
    public final View hiddenViewA;
    public final View hiddenViewB;

    public BannerAdListener(Solar_Result ui, CardView card, TextView label, View hiddenViewA, View hiddenViewB) {
        this.result = ui;
        this.card = card;
        this.label = label;
        this.hiddenViewA = hiddenViewA;
        this.hiddenViewB = hiddenViewB;
    }

    @Override
    public final void onAdLoaded() {
        // Looked up on each ad load and captured by the timer for both callbacks.
        ProgressBar progressBar = this.result.findViewById(R.id.progressBar8);

        // Runs for 2000 ms and ticks about once per second, so the views show almost at once and
        // the final reveal follows about two seconds later.
        new CountDownTimer(2000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (result.loadState == 0) {
                    card.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    label.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Once loadState is 1, ticks from timers started by later loads no longer show the
                // card and label again.
                result.loadState = 1;
                progressBar.setVisibility(View.GONE);
                hiddenViewA.setVisibility(View.VISIBLE);
                hiddenViewB.setVisibility(View.VISIBLE);
                result.adContainer.setVisibility(View.VISIBLE);
            }
        }.start();
    }
}
