/*
 * Waits for an ad to load, then runs a short timer that drives the panel screen's loading and
 * result views. While the panel's selectedPanelCount is still 0, each tick shows the loading card,
 * progress bar and status text. The finish sets the count to 1, reveals the content, result and
 * overlay views, and hides the progress bar.
 */
package app.click;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brareno.electricityinverter.SollarPanelConnect;
import com.google.android.gms.ads.AdListener;

/**
 * On onAdLoaded() a 2-second timer with 1-second ticks runs; ticks show the loading card only while no
 * panel count is chosen, and the finish shows the results.
 */
public final class PanelCountdownTask extends AdListener {
    public final CardView card;
    public final FrameLayout overlay;
    public final SollarPanelConnect panel;
    public final View contentView;
    public final View resultView;
    public final ProgressBar progressBar;
    public final TextView statusText;

    public PanelCountdownTask(SollarPanelConnect panel, CardView card, ProgressBar progressBar, TextView statusText, View contentView, View resultView, FrameLayout overlay) {
        this.panel = panel;
        this.card = card;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.contentView = contentView;
        this.resultView = resultView;
        this.overlay = overlay;
    }

    @Override
    public final void onAdLoaded() {
        // Total 2000 ms with 1000 ms steps; CountDownTimer ticks once as soon as it starts, and
        // onFinish runs after about 2 s.
        CountDownTimer countDownTimer = new CountDownTimer(2000L, 1000L) {
            @Override
            public final void onFinish() {
                PanelCountdownTask task = PanelCountdownTask.this;

                // Marking the count as 1 stops ticks of any later timer from this listener from
                // showing the loading card again.
                task.panel.selectedPanelCount = 1;
                task.contentView.setVisibility(View.VISIBLE);
                task.resultView.setVisibility(View.VISIBLE);
                task.overlay.setVisibility(View.VISIBLE);
                // The progress bar is hidden last, after the views it was covering are visible.
                task.progressBar.setVisibility(View.GONE);
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                PanelCountdownTask task = PanelCountdownTask.this;

                // Only the unset value 0 shows the loading views; any other count leaves them as
                // they are.
                if (task.panel.selectedPanelCount == 0) {
                    task.card.setVisibility(View.VISIBLE);
                    task.progressBar.setVisibility(View.VISIBLE);
                    task.statusText.setVisibility(View.VISIBLE);
                }
            }
        };
        countDownTimer.start();
    }
}
