package app.heater;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brareno.electricityinverter.heater.Heater;
import com.google.android.gms.ads.AdListener;

/**
 * Like PumpResultReveal: shows the ad card and progress while lastValue is 0, then reveals the
 * banner after two seconds.
 */
public final class HeaterAdListener extends AdListener {

    public final Heater heater;
    public final TextView adText;
    public final CardView adCard;
    public final ProgressBar progressBar;
    public final View dividerBeforeAd;
    public final View dividerAfterAd;
    public final FrameLayout adContainer;

    public HeaterAdListener(Heater heater, TextView adText, CardView adCard, ProgressBar progressBar, View dividerBeforeAd, View dividerAfterAd, FrameLayout adContainer) {
        super();
        this.heater = heater;
        this.adText = adText;
        this.adCard = adCard;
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
                // Setting lastValue to 1 stops later ticks from showing the progress views again.
                heater.lastValue = 1;
                // adCard and adText are not hidden here, so they stay visible beside the revealed
                // banner.
                dividerBeforeAd.setVisibility(View.VISIBLE);
                dividerAfterAd.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
                // Only the progress bar goes away when the timer finishes.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                // This check applies only while lastValue is still 0. After any finish sets it to
                // 1, ticks of later timers leave these views alone.
                if (heater.lastValue == 0) {
                    adCard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    adText.setVisibility(View.VISIBLE);
                }
            }
        }.start();
    }
}
