/*
 * After an ad loads on the Waterpump screen, runs a two-second countdown with one-second ticks.
 * Each tick shows the layout, progress bar and text and hides the activity's ad status text.
 * onFinish then reveals the panel, banner and frame and hides the progress bar. Waterpump.counter
 * gates the ticks: they act only while it is 0, and onFinish sets it to 1. A later ad load
 * therefore goes straight to the reveal.
 */
package app.ui2;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brareno.electricityinverter.Pump.Waterpump;
import com.google.android.gms.ads.AdListener;

public final class WaterpumpRevealTimer extends AdListener {

    public final Waterpump pump;
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final TextView textView;
    public final View panelView;
    public final View bannerView;
    public final FrameLayout frame;

    public WaterpumpRevealTimer(Waterpump pump, LinearLayout layout, ProgressBar progressBar, TextView textView, View panelView, View bannerView, FrameLayout frame) {
        super();
        this.pump = pump;
        this.layout = layout;
        this.progressBar = progressBar;
        this.textView = textView;
        this.panelView = panelView;
        this.bannerView = bannerView;
        this.frame = frame;
    }

    @Override
    public final void onAdLoaded() {
        new CountDownTimer(2000L, 1000L) {

            @Override
            public final void onFinish() {
                // Set first so any timer started afterwards leaves the tick-time views alone.
                pump.counter = 1;
                panelView.setVisibility(View.VISIBLE);
                bannerView.setVisibility(View.VISIBLE);
                frame.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                if (pump.counter == 0) {
                    layout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    pump.adStatusText.setVisibility(View.GONE);
                }
            }

        }.start();
    }

}
