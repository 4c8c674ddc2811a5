/*
 * Receives the ads SDK's initialization-complete callback, and the mode passed in chooses the
 * branch: 0 reads MainActivity.ZERO into a local, and any other value reads
 * VoltageDrop.DEFAULT_MODE.
 */
package app.click;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.brareno.electricityinverter.MainActivity;
import com.brareno.electricityinverter.VoltageDrop;

public final class ExecutableTask implements OnInitializationCompleteListener {
    public final int mode;

    public ExecutableTask(int mode) {
        this.mode = mode;
    }

    /**
     * The initialization status argument is never read.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.mode) {
            case 0:
                int i = MainActivity.ZERO;
                break;
            default:
                int i2 = VoltageDrop.DEFAULT_MODE;
                break;
        }
    }
}
