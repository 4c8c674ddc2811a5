package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Keys are clicked in order with no looper idling between presses.
     */
    private static void press(Calculator calculator, int... ids) {
        for (int id : ids) {
            calculator.findViewById(id).performClick();
        }
    }

    @Test
    public void keyedExpressionEvaluatesProductsFirstAndKeepsItsResult() {
        Calculator calculator = Robolectric.buildActivity(Calculator.class).setup().get();
        // 1 2 + 3 × 4 - 6 ÷ 4 =  ->  12 + 12 - 1.5 = 22.5
        press(calculator, R.id.button1, R.id.button2, R.id.buttonPlus, R.id.button3, R.id.buttonMulti,
                R.id.button4, R.id.buttonMinus, R.id.button6, R.id.buttonDiv, R.id.button4, R.id.buttonEqual);
        assertEquals("22.5", ((TextView) calculator.findViewById(R.id.textView)).getText().toString());

        // A fresh activity still shows the last result and expression, so both are kept across
        // launches, not only in the instance.
        Calculator reopened = Robolectric.buildActivity(Calculator.class).setup().get();
        assertEquals("22.5", ((TextView) reopened.findViewById(R.id.textView)).getText().toString());
        // lastOp holds the keyed expression with the × and ÷ signs and the closing =.
        assertEquals("12+3×4-6÷4=", ((TextView) reopened.findViewById(R.id.lastOp)).getText().toString());
    }

    @Test
    public void divisionByZeroEmptiesTheDisplayAndToastsTheError() {
        Calculator calculator = Robolectric.buildActivity(Calculator.class).setup().get();
        // Clear comes first so a kept result from an earlier launch does not join the expression.
        press(calculator, R.id.buttonClear, R.id.button8, R.id.buttonDiv, R.id.button0, R.id.buttonEqual);
        assertEquals("", ((TextView) calculator.findViewById(R.id.textView)).getText().toString());
        // The error reaches the user only as a toast naming ArithmeticException.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.lang.ArithmeticException"));
    }

    @Test
    public void secondOperatorReplacesTheFirstAndOnlyOnePointPerNumber() {
        Calculator calculator = Robolectric.buildActivity(Calculator.class).setup().get();
        // The second point is ignored, giving 1.5, and × replaces +, so 1.5 × 2 = 3.0.
        press(calculator, R.id.buttonClear, R.id.button1, R.id.buttonPoint, R.id.buttonPoint, R.id.button5,
                R.id.buttonPlus, R.id.buttonMulti, R.id.button2, R.id.buttonEqual);
        assertEquals("3.0", ((TextView) calculator.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void resultsLoneNumbersAndBackspacesLeaveAnExpressionThatEvaluates() {
        Calculator calculator = Robolectric.buildActivity(Calculator.class).setup().get();
        TextView display = calculator.findViewById(R.id.textView);
        // 1 ÷ .1 shows 10, not 1E+1, so + 2 = gives 12
        press(calculator, R.id.buttonClear, R.id.button1, R.id.buttonDiv, R.id.buttonPoint, R.id.button1,
                R.id.buttonEqual, R.id.buttonPlus, R.id.button2, R.id.buttonEqual);
        assertEquals("12", display.getText().toString());
        // 7 + ⌫ = keeps 7
        press(calculator, R.id.buttonClear, R.id.button7, R.id.buttonPlus, R.id.buttonBS, R.id.buttonEqual);
        assertEquals("7", display.getText().toString());
        // 5 + 3 ⌫ + 2 = : the + already there is not doubled
        press(calculator, R.id.buttonClear, R.id.button5, R.id.buttonPlus, R.id.button3, R.id.buttonBS,
                R.id.buttonPlus, R.id.button2, R.id.buttonEqual);
        assertEquals("7", display.getText().toString());
        // a negative result takes the next operator: 3 - 5 = -2, + 1 = -1
        press(calculator, R.id.buttonClear, R.id.button3, R.id.buttonMinus, R.id.button5, R.id.buttonEqual,
                R.id.buttonPlus, R.id.button1, R.id.buttonEqual);
        assertEquals("-1", display.getText().toString());
    }
}
