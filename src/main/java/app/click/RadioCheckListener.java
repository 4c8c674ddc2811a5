package app.click;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.VoltageDrop;

//radio button listener that highlights the checked load option
public  final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener
{
    /**
     * Both activities must be set before the first check change, or the handler throws.
     */
    public final VoltageDrop voltageDrop;//voltage drop activity
    public final Language language;//activity that resets the other buttons

    //constractor to bring vaiable
    public RadioCheckListener(VoltageDrop voltageDrop, Language language)
    {
        this.voltageDrop=voltageDrop;//get voltage drop activity

        this.language=language;//get activity
    }
    //when check radio or clear check
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (voltageDrop.radioLoad1.isChecked())//if first load check
        {
            voltageDrop.radioLoad1.setBackgroundResource(R.drawable.test);//set image selected

            language.resetButtonBackgrounds(new RadioButton[]{voltageDrop.radioLoad3,voltageDrop.radioLoad5,voltageDrop.radioLoadChose});//reset the other buttons
        }else if (voltageDrop.radioLoad3.isChecked())//if twe load check
        {
            voltageDrop.radioLoad3.setBackgroundResource(R.drawable.test);//set image selected

            language.resetButtonBackgrounds(new RadioButton[]{voltageDrop.radioLoad1,voltageDrop.radioLoad5,voltageDrop.radioLoadChose});//reset the other buttons

        }else if(voltageDrop.radioLoad5.isChecked())//if third load check
        {
            voltageDrop.radioLoad5.setBackgroundResource(R.drawable.test);//set image selected

            language.resetButtonBackgrounds(new RadioButton[]{voltageDrop.radioLoad3,voltageDrop.radioLoad1,voltageDrop.radioLoadChose});//reset the other buttons

        }else //last option
        {
            voltageDrop.radioLoadChose.setBackgroundResource(R.drawable.ic_baseline_trending_flat_24);//set image default

            language.resetButtonBackgrounds(new RadioButton[]{voltageDrop.radioLoad3,voltageDrop.radioLoad1,voltageDrop.radioLoad5});//reset the other buttons
        }
    }
}
