/*
 * On each touch of the efficiency slider, writes its value as a percent label and tints the slider
 * track using a Solar_Requirments helper.
 */
package app.click;

import android.view.MotionEvent;
import android.view.View;

import com.brareno.electricityinverter.Requirment.Solar_Requirments;
import com.brareno.electricityinverter.SollarPanelConnect;

import java.text.MessageFormat;

public final class PanelTouchListener implements View.OnTouchListener {
    public final SollarPanelConnect panel;

    public PanelTouchListener(SollarPanelConnect panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SollarPanelConnect panel = this.panel;
        // MessageFormat formats a number with the default locale's number format, so a value of
        // 85.0 shows as 85%.
        panel.efficiencyValue.setText(MessageFormat.format("{0}%", panel.efficiencySlider.getValue()));
        // A new, unattached instance is made only to call its tinting method on the slider.
        Solar_Requirments requirements = new Solar_Requirments();
        requirements.tintSliderTrack(panel.efficiencySlider);
        // Returns false so the touch is not consumed and the slider still handles the drag.
        return false;
    }
}
