/*
 * Ad listener that runs a two-second countdown on the voltage drop screen once an ad loads. While
 * the screen's savedIndex is 0, each tick shows the loading row, the progress bar and the text.
 * When the countdown ends it shows the two views and the frame, hides the bar and sets savedIndex
 * to 1.
 */
package app.click;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brareno.electricityinverter.VoltageDrop;
import com.google.android.gms.ads.AdListener;

public final class CountdownVisibility extends AdListener {
    public final VoltageDrop voltageDrop;
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final View view1;
    public final View view2;
    public final FrameLayout frameLayout;
    public final ProgressBar bar;

    public CountdownVisibility(VoltageDrop voltageDrop, LinearLayout linearLayout, ProgressBar progressBar, TextView textView, View view1, View view2, FrameLayout frameLayout) {
        this.voltageDrop = voltageDrop;
        this.linearLayout = linearLayout;
        this.bar = progressBar;
        this.textView=textView;
        this.view1 = view1;
        this.view2=view2;
        this.frameLayout = frameLayout;
    }

    @Override
    public void onAdLoaded() {
        // A 2000 ms timer with 1000 ms ticks gives about two onTick calls, near 2000 and 1000 ms
        // left, before onFinish runs.
        new CountDownTimer(2000,1000)
        {
            @Override
            public void onTick(long l) {
                if (voltageDrop.savedIndex==0)
                {
                    linearLayout.setVisibility(View.VISIBLE);
                    bar.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Setting savedIndex to 1 stops the ticks of a later ad load from showing the
                // loading views again.
                voltageDrop.savedIndex=1;
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.VISIBLE);

                bar.setVisibility(View.GONE);
            }


        }.start();
    }
}
