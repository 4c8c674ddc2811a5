/*
 * On each touch of the efficiency slider, it recolours the slider track by level and shows the
 * value as a percentage label, so a value of 85 reads "85%".
 */
package app.solar.ui;

import android.view.MotionEvent;
import android.view.View;

import com.brareno.electricityinverter.Requirment.Solar_Requirments;

import java.text.MessageFormat;

public final class SliderTouchListener
implements View.OnTouchListener
{
	public final Solar_Requirments activity;
	
	public SliderTouchListener(Solar_Requirments activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		Solar_Requirments activity = this.activity;
		Solar_Requirments.tintSliderTrackByLevel(activity.efficiencySlider);
		{
			String formattedText = MessageFormat
				.format(
					"{0}%",
					activity.efficiencySlider.getValue()
				)
			;
			activity.inverterEffValue.setText(formattedText);
			// Returning false leaves the event unconsumed, so the slider still handles the touch
			// itself.
			return false;
		}
	}
}
