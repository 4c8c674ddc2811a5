package calc;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brareno.electricityinverter.R;

import java.text.DecimalFormat;

/**
 * Shows a converter result: value = a × b × c × d / e in unit1, the same value × 1000 in unit2 and
 * × 1000000 in unit3, and the formula that gave it.
 */
public final class PowerCalculator {

    /**
     * e divides the product. With e = 0 the double division gives Infinity or NaN instead of
     * throwing, and that is what gets formatted.
     */
    public void showResult(double a, double b, double c, double d, double e, String unit1, String unit2, String unit3, String formula, Activity act) {
        double value = a * b * c * d / e;
        // Keeps at most four decimals and drops trailing zeros. 2.5 × 2 × 1 × 1 / 1 shows "5", 1 ×
        // 1 × 1 × 1 / 3 shows "0.3333", and unit2 then shows "333.3333".
        DecimalFormat format = new DecimalFormat("#.####");
        TextView result1 = act.findViewById(R.id.result1TextViewF1);
        TextView result2 = act.findViewById(R.id.result2TextViewF1);
        TextView result3 = act.findViewById(R.id.result3TextViewF1);
        // Plain Strings, so swapResults can read them back as String.
        result1.setText(format.format(value) + " " + unit1);
        result2.setText(format.format(value * 1000) + " " + unit2);
        result3.setText(format.format(value * 1000000) + " " + unit3);
        // Lines 2 and 3 come back after a single-line result has hidden them.
        result2.setVisibility(View.VISIBLE);
        result3.setVisibility(View.VISIBLE);
        TextView howCalculated = act.findViewById(R.id.HowCalculated);
        howCalculated.setText(formula);
    }
}
