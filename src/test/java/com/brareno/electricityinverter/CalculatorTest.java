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

        Calculator reopened = Robolectric.buildActivity(Calculator.class).setup().get();
        assertEquals("22.5", ((TextView) reopened.findViewById(R.id.textView)).getText().toString());
        assertEquals("12+3×4-6÷4=", ((TextView) reopened.findViewById(R.id.lastOp)).getText().toString());
    }

    @Test
    public void divisionByZeroEmptiesTheDisplayAndToastsTheError() {
        Calculator calculator = Robolectric.buildActivity(Calculator.class).setup().get();
        press(calculator, R.id.buttonClear, R.id.button8, R.id.buttonDiv, R.id.button0, R.id.buttonEqual);
        assertEquals("", ((TextView) calculator.findViewById(R.id.textView)).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.lang.ArithmeticException"));
    }

    @Test
    public void secondOperatorReplacesTheFirstAndOnlyOnePointPerNumber() {
        Calculator calculator = Robolectric.buildActivity(Calculator.class).setup().get();
        press(calculator, R.id.buttonClear, R.id.button1, R.id.buttonPoint, R.id.buttonPoint, R.id.button5,
                R.id.buttonPlus, R.id.buttonMulti, R.id.button2, R.id.buttonEqual);
        assertEquals("3.0", ((TextView) calculator.findViewById(R.id.textView)).getText().toString());
    }
}
