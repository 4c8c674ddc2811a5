/*
 * A four-function calculator screen: keypad presses build an expression in one TextView, with
 * counters allowing one operator in a row and one point per number, and equals hands that text to
 * evaluate. evaluate splits it into alternating number and operator tokens in the shared tokens
 * list, folds × and ÷ left to right, then + and -, in BigDecimal, and writes the plain result back
 * to the same view. Around each evaluation the expression, then the result, is saved to default
 * shared preferences; onCreate restores the result to the display and the expression, with "=", to
 * lastOp.
 */
package com.brareno.electricityinverter;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Calculator extends AppCompatActivity {

    /**
     * Working list shared with the keypad handler; evaluate appends to it, so it must be empty on
     * entry, which is why evaluate and Clear empty it.
     */
    public ArrayList<String> tokens = new ArrayList<String>();

    /**
     * 1 once the current number has a point, so further point presses are ignored; each operator
     * press resets it to 0, and equals sets it to 1.
     */
    public int decimalEntered = 0;
    /**
     * 1 once an operator has been entered; equals evaluates nothing while it is 0.
     */
    public int operatorPending = 0;
    /**
     * Operator presses since the last digit; each digit resets it to 0, and an operator is
     * appended only when this reaches exactly 1.
     */
    public int operatorCount = 0;
    public TextView lastOp;

    /**
     * Expects the text as number, operator, number, and so on. Example "2+3×4": tokens
     * [2,+,3,×,4]; i=1 is "+" and is skipped; i=3 folds 3×4 into [2,+,12]; the loop ends; then
     * 2+12 leaves "14".
     */
    public final void evaluate(TextView tv) {

        try{

            // For example "-5+3" splits into ["-5", "+", "3"]: the lookbehind splits after each
            // operator except one at position 0.
            String string = tv.getText().toString();
            // split input into digits and operators; a leading sign, as in a negative result,
            // stays with its number
            String[] tokens = string.split("((?<=[+×÷-])(?<!^.)|(?=[+×÷-]))");
            // The text is already copied into string; if a later step throws, the display is left
            // empty.
            tv.setText(null);
            // put array into a list
            List<String> list = Arrays.asList(tokens);
            // put list into array list
            this.tokens.addAll(list);

            // Starts as the first number, so a lone number like "7" evaluates to itself; an empty
            // display still gives 0.0.
            BigDecimal v1 = new BigDecimal(this.tokens.get(0).isEmpty() ? "0.0" : this.tokens.get(0));

            //handle multiplication/divisions first

            for (int i = 1; i < this.tokens.size(); i += 2) {

                String sign = this.tokens.get(i);
                if (sign.equals("×")) {
                    // Multiplication is exact, so the product keeps every digit of both operands.
                    v1 = new BigDecimal(this.tokens.get(i - 1)).multiply(new BigDecimal(this.tokens.get(i + 1)));
                    // remove both operands and the operator, then step back 2 in the iteration
                    this.tokens.remove(i - 1);
                    // Each removal shifts later entries left, so index i-1 names the left operand,
                    // the operator and then the right operand in turn.
                    this.tokens.remove(i - 1);
                    this.tokens.remove(i - 1);
                    // insert the result of this mult in the list
                    this.tokens.add(i - 1, String.valueOf(v1));
                    // The loop then adds 2, so i lands again on the same index, which now holds
                    // the operator after the merged result.
                    i -= 2;
                }

                // division
                else if (sign.equals("÷")) {

                    try{

                        // divide without a scale throws ArithmeticException when the quotient does
                        // not terminate, e.g. 1÷3; the retry gives 0.3333333333. A zero divisor
                        // throws again from the retry and reaches the outer handler.
                        v1 = new BigDecimal(this.tokens.get(i - 1)).divide(new BigDecimal(this.tokens.get(i + 1)));
                    } catch (ArithmeticException e){

                        // non-terminating result: round to 10 decimal places
                        v1 = new BigDecimal(this.tokens.get(i - 1)).divide(new BigDecimal(this.tokens.get(i + 1)), 10, RoundingMode.HALF_UP);
                    }


                    // remove both operands and the operator, then step back 2 in the iteration
                    this.tokens.remove(i - 1);
                    this.tokens.remove(i - 1);
                    this.tokens.remove(i - 1);
                    // insert the result of this div in the list
                    this.tokens.add(i - 1, String.valueOf(v1));
                    i -= 2;
                }

            }

            // evaluate any and all remaining addition/subtractions
            while (this.tokens.size() > 1) {
                // Always folds the first three entries, so additions and subtractions run left to
                // right: 10-3+2 gives (10-3)+2 = 9.
                if (this.tokens.get(1).equals("+")) {
                    v1 = new BigDecimal(this.tokens.get(0)).add(new BigDecimal(this.tokens.get(2)));
                    // remove both operands and the operator
                    this.tokens.remove(0);
                    this.tokens.remove(0);
                    this.tokens.remove(0);
                    // insert the result of addition in the list
                    this.tokens.add(0, String.valueOf(v1));
                } else if (this.tokens.get(1).equals("-")) {
                    v1 = new BigDecimal(this.tokens.get(0)).subtract(new BigDecimal(this.tokens.get(2)));
                    // remove both operands and the operator
                    this.tokens.remove(0);
                    this.tokens.remove(0);
                    this.tokens.remove(0);
                    // insert the result of subtraction in the list
                    this.tokens.add(0, String.valueOf(v1));
                }
            }

            // The result replaces the expression, so the next keystrokes continue from it; it is
            // written without exponent, since "1E+1" would split at its plus sign.
            tv.setText(v1.toPlainString());
            // Emptied so the next evaluation's addAll starts from an empty list.
            this.tokens.clear();


        } catch (Exception e){

            // Shows the exception text; the display stays empty, as it was cleared before parsing.
            Toast.makeText(this,""+e, Toast.LENGTH_SHORT).show();
            this.tokens.clear();
        }

    } // end of eval

    /**
     * Copy of the display text that the operator branches read to find the last character.
     */
    public String expression;
    /**
     * The same view as the display (R.id.textView); its text is saved before and after each
     * evaluation.
     */
    public TextView resultView;
    /**
     * Default preferences holding "lastOperation" (expression) and "calcResult" (result).
     */
    public SharedPreferences preferences;

    /**
     * One click handler for every keypad button, chosen by view id; any exception is printed and
     * otherwise ignored.
     */
    @SuppressLint("SetTextI18n")
    public void btnCurrent_onClick(View view) {

        //get input view
        try{

            TextView display = findViewById(R.id.textView);

            if (view.getId() == R.id.button0) {
                // Each digit resets operatorCount, so the next operator press may append.
                display.append("0");
                operatorCount = 0;

            } else if (view.getId() == R.id.button1) {
                display.append("1");
                operatorCount = 0;

            } else if (view.getId() == R.id.button2) {
                display.append("2");
                operatorCount = 0;

            } else if (view.getId() == R.id.button3) {
                display.append("3");
                operatorCount = 0;

            } else if (view.getId() == R.id.button4) {
                display.append("4");
                operatorCount = 0;

            } else if (view.getId() == R.id.button5) {
                display.append("5");
                operatorCount = 0;

            } else if (view.getId() == R.id.button6) {
                display.append("6");
                operatorCount = 0;

            } else if (view.getId() == R.id.button7) {
                display.append("7");
                operatorCount = 0;

            } else if (view.getId() == R.id.button8) {
                display.append("8");
                operatorCount = 0;

            } else if (view.getId() == R.id.button9) {
                display.append("9");
                operatorCount = 0;

            } else if (view.getId () == R.id.buttonBS){

                // Backspace sets the operator count and the point flag from the text that is left:
                // deleting an operator allows typing another, deleting the digit after one does
                // not, and deleting a point allows typing it again.
                operatorCount = display.getText().toString().matches(".*[+×÷-].") ? 1 : 0;
                // With "3+1.5" this pattern matches, so the point stays blocked once the 5 is
                // removed; with "3+1." it fails and a new point is allowed.
                decimalEntered = display.getText().toString().matches(".*\\.[0-9]*.") ? 1 : 0;
                Editable s = Editable.Factory.getInstance().newEditable(display.getText());

                // Deleting from an empty display is skipped.
                if (s.length() > 0) {
                    s.delete(s.length()-1,s.length());
                }
                display.setText(s, TextView.BufferType.EDITABLE);
                return;

            }else if (view.getId() == R.id.buttonClear) {

                lastOp.setText("");
                // All three flags go back to 0, so the next key behaves as on a fresh display.
                decimalEntered = 0;
                operatorPending = 0;
                operatorCount = 0;
                this.tokens.clear();
                ((ImageView) findViewById(R.id.imageView)).setImageDrawable(null);
                display.setText(null);
                return;

            } else if (view.getId() == R.id.buttonPoint) {
                // A point is appended only once per number.
                if (decimalEntered == 0) {
                    display.append(".");
                    decimalEntered = 1;
                }
                return;

            } else if (view.getId() == R.id.buttonPlus) {
                // On an empty display, charAt(-1) below throws, the outer catch prints it, and
                // nothing is appended.
                operatorCount++;

                expression = display.getText().toString();

                // A different operator at the end is swapped for "+" regardless of the count: "5×"
                // becomes "5+".
                if (expression.charAt(expression.length() - 1) == '-' || expression.charAt(expression.length() - 1) == '×' || expression.charAt(expression.length() - 1) == '÷'){

                    Editable s = Editable.Factory.getInstance().newEditable(display.getText());
                    s.delete(s.length()-1,s.length());
                    display.setText(s, TextView.BufferType.EDITABLE);
                    display.append("+");

                } else {

                    // A second operator in a row brings the count to 2 and is ignored: "5+" stays
                    // "5+".
                    if (operatorCount == 1 && !display.getText().toString().equals("")) {
                        operatorPending = 1;
                        display.append("+");
                    }
                }

                // A new number begins after an operator, so a point is allowed again, even when
                // nothing was appended.
                decimalEntered = 0;

            } else if (view.getId() == R.id.buttonMinus) {
                // Same rules as plus, with "-" as the symbol written.
                operatorCount++;

                expression = display.getText().toString();

                if (expression.charAt(expression.length() - 1) == '+' || expression.charAt(expression.length() - 1) == '×' || expression.charAt(expression.length() - 1) == '÷'){

                    Editable s = Editable.Factory.getInstance().newEditable(display.getText());
                    s.delete(s.length()-1,s.length());
                    display.setText(s, TextView.BufferType.EDITABLE);
                    display.append("-");

                } else {

                    if (operatorCount == 1 && !display.getText().toString().equals("")) {
                        operatorPending = 1;
                        display.append("-");
                    }
                }

                decimalEntered = 0;

            } else if (view.getId() == R.id.buttonMulti) {
                operatorCount++;
                // Here operatorPending is set before any check, so it is 1 even when nothing ends
                // up appended.
                operatorPending = 1;

                expression = display.getText().toString();

                if (expression.charAt(expression.length() - 1) == '+' || expression.charAt(expression.length() - 1) == '-' || expression.charAt(expression.length() - 1) == '÷'){

                    Editable s = Editable.Factory.getInstance().newEditable(display.getText());
                    s.delete(s.length()-1,s.length());
                    display.setText(s, TextView.BufferType.EDITABLE);
                    display.append("×");

                } else {

                    if (operatorCount == 1 && !display.getText().toString().equals("")) {
                        operatorPending = 1;
                        display.append("×");
                    }
                }

                decimalEntered = 0;

            } else if (view.getId() == R.id.buttonDiv) {
                // Same rules as multiply, with "÷" as the symbol written.
                operatorCount++;
                operatorPending = 1;

                expression = display.getText().toString();

                if (expression.charAt(expression.length() - 1) == '+' || expression.charAt(expression.length() - 1) == '-' || expression.charAt(expression.length() - 1) == '×'){

                    Editable s = Editable.Factory.getInstance().newEditable(display.getText());
                    s.delete(s.length()-1,s.length());
                    display.setText(s, TextView.BufferType.EDITABLE);
                    display.append("÷");

                } else {

                    if (operatorCount == 1 && !display.getText().toString().equals("")) {
                        operatorPending = 1;
                        display.append("÷");
                    }
                }

                decimalEntered = 0;

            } else if (view.getId() == R.id.buttonEqual) {

                // The count becomes 1 only if it was 0, meaning the last key was a digit or a
                // backspace that left no operator at the end: "2+3" is evaluated, "2+" is not.
                if (operatorPending == 1) operatorCount++;
                if (operatorPending == 1 && operatorCount == 1) {
                    operatorCount = 0;
                    operatorPending = 0;
                    // Marks the result as already holding a point, so a point cannot be typed
                    // straight after it.
                    decimalEntered = 1;

                    // Expressions longer than 56 characters are not evaluated; the toast appears
                    // and the display keeps its text.
                    if (display.getText().toString().length() > 56) {

                        Toast.makeText(getApplicationContext(), R.string.mmerr, Toast.LENGTH_LONG).show();
                    } else {

                        try {
                            SharedPreferences.Editor editor = this.preferences.edit();
                            // Stores the expression before evaluate replaces it; apply writes in
                            // the background.
                            editor.putString("lastOperation", resultView.getText().toString());
                            editor.apply();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        evaluate(display);
                        try {
                            SharedPreferences.Editor editor = this.preferences.edit();
                            // The display now holds the result, or is empty if evaluate failed.
                            editor.putString("calcResult", resultView.getText().toString());
                            editor.apply();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            } else {
                return;
            }

        } catch (Exception e){
            // Covers failures such as charAt on an empty display.
            e.printStackTrace();

        }

    } //end of btn current on click


    /**
     * Restores the display from the saved result, so the next keys continue from it; on a first
     * run both keys are absent, leaving the display empty and lastOp showing only "=".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator);

        resultView = findViewById(R.id.textView);
        lastOp = findViewById(R.id.lastOp);

        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String lastResult = this.preferences.getString("calcResult", "");
        resultView.setText("" + lastResult);

        String lastOperation = this.preferences.getString("lastOperation", "");
        lastOp.setText(lastOperation + "=");
    }
}
