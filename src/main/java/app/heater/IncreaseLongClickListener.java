package app.heater;

import android.view.View;

import com.brareno.electricityinverter.heater.Heater;

/**
 * Holding the "+" button keeps raising the heating minutes, one step about every 100 ms, until the
 * button is released.
 */
public final class IncreaseLongClickListener implements View.OnLongClickListener {

    public final Heater heater;

    public IncreaseLongClickListener(Heater heater) {
        this.heater = heater;
    }

    @Override
    public final boolean onLongClick(final View v) {
        heater.handler.post(new Runnable() {
            @Override
            public void run() {
                // The loop ends itself: once the button is released, no further run is posted.
                if (v.isPressed()) {
                    heater.adjustCounter("+");
                    heater.handler.postDelayed(this, 100);
                }
            }
        });
        // Returning true consumes the long press, so no plain click fires on release.
        return true;
    }
}
