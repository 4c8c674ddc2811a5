package reset;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brareno.electricityinverter.R;

/**
 * Clears the converter's three inputs, its result lines and the formula.
 */
public final class ResetHelper {

    public void reset(Activity act) {
        ((EditText) act.findViewById(R.id.f2Text1)).setText("");
        ((EditText) act.findViewById(R.id.f2Text2)).setText("");
        ((EditText) act.findViewById(R.id.Text3)).setText("");
        ((TextView) act.findViewById(R.id.result1TextViewF1)).setText("");
        ((TextView) act.findViewById(R.id.result2TextViewF1)).setText("");
        ((TextView) act.findViewById(R.id.result3TextViewF1)).setText("");
        ((TextView) act.findViewById(R.id.HowCalculated)).setText("");
    }
}
