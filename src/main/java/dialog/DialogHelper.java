package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brareno.electricityinverter.R;

import java.text.DecimalFormat;

import app.solar.listeners.DismissDialogListener;
import app.solar.ui.ResultClickListener;

/**
 * The app's dialogs: plain info dialogs, intro dialogs with a "don't show again" box whose flag
 * is kept in the default preferences (1 = show), the no-internet notice and the voltage
 * suggestions of the wire size calculator. Every member is static, so it may be called through an
 * instance too.
 */
public final class DialogHelper {
    // The stored flag value under which an intro dialog shows; ticking its box stores 2.
    public static final int SHOW_MESSAGE = 1;
    // Close-listener mode of these dialogs.
    public static final int MODE_OTHER = 1;

    /**
     * A key that was never written reads as SHOW_MESSAGE, so every intro dialog shows until its
     * box is ticked.
     */
    public static int readFlag(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, SHOW_MESSAGE);
    }

    /**
     * Plain info dialog with only a close button. Nothing is stored.
     */
    public static void showMessage(Context context, String message, String title) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_layout);
        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialogText)).setText(message);
        dialog.getWindow().setWindowAnimations(R.style.AnimationsForDialog);
        dialog.show();
        dialog.findViewById(R.id.exit).setOnClickListener(new DismissDialogListener(dialog, MODE_OTHER));
    }

    /**
     * An intro dialog: its box stores 2 under key when ticked (and 1 again when cleared), so
     * readFlag stops returning 1 for it.
     */
    public static void showMessage(Context context, String message, String title, String key) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.message);
        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialogText)).setText(message);
        dialog.getWindow().setWindowAnimations(R.style.AnimationsForDialog);
        dialog.show();
        // In R.layout.message the view with id exit is the CheckBox, not a close button as in
        // dialog_layout. Here dialogOk closes the dialog.
        CheckBox checkBox = dialog.findViewById(R.id.exit);
        // One editor is created per dialog, and the listener keeps it for every tick and untick of
        // the box.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        checkBox.setOnClickListener(new ResultClickListener(checkBox, editor, key, MODE_OTHER));
        dialog.findViewById(R.id.dialogOk).setOnClickListener(new DismissDialogListener(dialog, MODE_OTHER));
    }

    /**
     * Shown when a tool needs the internet and there is no connection and no rewarded credit.
     */
    public static void showNoInternetDialog(Activity activity, Context context) {
        // activity is the dialog's context. context only supplies the two strings.
        showMessage(activity, context.getString(R.string.inter), context.getString(R.string.oops));
    }

    /**
     * This and the three methods below are aliases. All four show the same no-internet dialog.
     */
    public static void showNoConnectionDialog(Activity activity, Context context) {
        showNoInternetDialog(activity, context);
    }

    public static void showDialog(Activity activity, Context context) {
        showNoInternetDialog(activity, context);
    }

    public static void showNoticeDialog(Activity activity, Context context) {
        showNoInternetDialog(activity, context);
    }

    public static void showConnectionDialog(Activity activity, Context context) {
        showNoInternetDialog(activity, context);
    }

    /**
     * Suggestion shown over the wire size result. Mode 0: a suggested system voltage instead of
     * the current one; 2: the current voltage is not a standard one, suggest up to the given one;
     * 1: the aluminium wire is thick, suggest copper (both voltages unused).
     */
    public static void suggestVoltage(Activity activity, double voltage, double suggested, Dialog resultDialog, int mode) {
        // Keeps at most two decimals: 12.0 shows "12" and 23.456 shows "23.46".
        DecimalFormat format = new DecimalFormat("###.##");
        String message;
        if (mode == 0) {
            message = activity.getString(R.string.suggestvoltage, format.format(voltage), format.format(suggested));
        } else if (mode == 2) {
            message = activity.getString(R.string.suggeststandard, format.format(voltage), format.format(suggested));
        } else {
            // Every mode other than 0 and 2 shows the copper suggestion, not only mode 1.
            message = activity.getString(R.string.suggestcopper);
        }
        // resultDialog is left as it is. The suggestion opens as a separate dialog.
        showMessage(activity, message, activity.getString(R.string.suggestion));
    }
}
