/*
 * When an ad finishes loading on the Pumpresult screen, runs a two-second countdown. The countdown
 * first shows the result text, card and progress bar, then reveals the panel, footer and ad
 * container while hiding the progress bar. The activity's pipeWarningLevel field acts as the
 * shared flag: ticks change views only while it is 0, and onFinish sets it to 1. A later load
 * event therefore skips the tick-time changes and only repeats the final reveal.
 */
package app.ui2;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brareno.electricityinverter.Pump.Pumpresult;
import com.brareno.electricityinverter.R;
import com.google.android.gms.ads.AdListener;

public final class PumpResultReveal extends AdListener {

    public final ProgressBar progressBar;
    public final TextView resultView;
    public final CardView cardView;
    public final Pumpresult pumpActivity;
    public final View panelView;
    public final View footerView;

    public PumpResultReveal(Pumpresult pumpActivity, TextView pipeWarningTextView, CardView resultCardView, ProgressBar pipeProgressBar, View panelView, View footerView) {
        super();
        this.pumpActivity = pumpActivity;
        this.resultView = pipeWarningTextView;
        this.cardView = resultCardView;
        this.progressBar = pipeProgressBar;
        this.panelView = panelView;
        this.footerView = footerView;
    }


    @Override
    public final void onAdLoaded() {
        // Looked up once, when the load event arrives, and captured by the timer for use in
        // onFinish.
        final FrameLayout adContainer = (FrameLayout) pumpActivity.findViewById(R.id.adContainerView2);
        // 2000 ms in total with 1000 ms ticks. CountDownTimer fires its first tick as soon as
        // start() runs, so the result views appear before the final reveal.
        new CountDownTimer(2000L, 1000L) {
            @Override
            public final void onFinish() {
                // Set before the reveal so any timer started afterwards does nothing on its ticks.
                pumpActivity.pipeWarningLevel = 1;
                panelView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
                panelView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                if (pumpActivity.pipeWarningLevel == 0) {
                    resultView.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    resultView.setVisibility(View.VISIBLE);
                }
            }
        }.start();
    }


}
