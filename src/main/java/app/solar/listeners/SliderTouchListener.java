/*
 * Copies the efficiency slider's value into the efficiency text field on every touch event and
 * saves it under "slider".
 */
package app.solar.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.brareno.electricityinverter.Requirment.Solar_Requirments;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;

public final class SliderTouchListener implements View.OnTouchListener {
    public final SpaceCalculatuor calculator;

    public SliderTouchListener(SpaceCalculatuor calculator) {
        this.calculator = calculator;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SpaceCalculatuor calculator = this.calculator;
        // A touch listener runs before the slider handles the event, so this reads the value from
        // before this event moved it. The float is truncated, so 17.8 becomes 17.
        int value = (int) calculator.slider.getValue();
        calculator.efficiencyText.setText(value+ "");
        calculator.preferenceWriter.putIntPreference(value, calculator, "slider");
        Solar_Requirments.tintSliderTrack(calculator.slider);
        // Returning false lets the slider still process the touch and move.
        return false;
    }
}
