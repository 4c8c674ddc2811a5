package tasks;

import android.content.Intent;
import android.view.View;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.Pump.Waterpump;
import com.brareno.electricityinverter.Settings.FullscreenActivity;

/**
 * A posted task; index picks the job and target must be the screen that job casts it to.
 */
public final class IndexedRunnable implements Runnable {
    public final int index;
    public final Object target;

    public IndexedRunnable(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 1:
                if (this.target instanceof Main) {
                    // one second after a tool was opened from Main
                    ((Main) this.target).progressBar.setVisibility(View.GONE);
                } else {
                    // after a fitting row was added
                    ((Waterpump) this.target).scrollView.fullScroll(View.FOCUS_DOWN);
                }
                break;
            case 3:
                // the end of the splash
                FullscreenActivity splash = (FullscreenActivity) this.target;
                splash.startActivity(new Intent(splash, Main.class));
                splash.finish();
                break;
        }
    }
}
