/*
 * Closes the Main activity when the dialog it listens to is cancelled, for example with the back
 * key or a touch outside it.
 */
package app.click;

import android.content.DialogInterface;

import com.brareno.electricityinverter.Main;

public final class MainCancelListener implements DialogInterface.OnCancelListener {
    public final Main main;

    public MainCancelListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Main main = this.main;
        main.finish();
    }
}
