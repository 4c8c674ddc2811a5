package app.heater;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brareno.electricityinverter.heater.HeaterResult;
import com.google.android.gms.ads.AdListener;

/**
 * Like WaterpumpRevealTimer: shows the ad card and progress while counter is 0, then reveals the
 * banner after two seconds.
 */
public final class HeaterResultAdListener extends AdListener {

    public final HeaterResult heaterResult;
    public final LinearLayout adCard;
    public final TextView adText;
    public final ProgressBar progressBar;
    public final View dividerBeforeAd;
    public final View dividerAfterAd;
    public final FrameLayout adContainer;

    public HeaterResultAdListener(HeaterResult heaterResult, LinearLayout adCard, TextView adText, ProgressBar progressBar, View dividerBeforeAd, View dividerAfterAd, FrameLayout adContainer) {
        super();
        this.heaterResult = heaterResult;
        this.adCard = adCard;
        this.adText = adText;
        this.progressBar = progressBar;
        this.dividerBeforeAd = dividerBeforeAd;
        this.dividerAfterAd = dividerAfterAd;
        this.adContainer = adContainer;
    }

    @Override
    public final void onAdLoaded() {
        // 2000 ms with 1000 ms ticks: onTick fires about once a second, and then onFinish runs.
        new CountDownTimer(2000L, 1000L) {
            @Override
            public final void onFinish() {
                // Setting counter to 1 stops later ticks from showing the progress views again.
                heaterResult.counter = 1;
                // adCard and adText stay visible. noteText is not shown again here, so it remains
                // hidden after the reveal.
                dividerBeforeAd.setVisibility(View.VISIBLE);
                dividerAfterAd.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
                // Only the progress bar goes away when the timer finishes.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                // This check applies only while counter is still 0. After any finish sets it to 1,
                // ticks of later timers leave these views alone.
                if (heaterResult.counter == 0) {
                    adCard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    adText.setVisibility(View.VISIBLE);
                    // The note text stays hidden while progress is shown.
                    heaterResult.noteText.setVisibility(View.GONE);
                }
            }
        }.start();
    }
}
