/*
 * Counts down two seconds in one-second ticks, doing nothing on each tick, then disables the
 * Firestore network of the given activity when the count finishes.
 */
package app.jalnonia;

import android.os.CountDownTimer;

import com.brareno.electricityinverter.JalnoNia.JalnoNia;

public final class RefreshTimer extends CountDownTimer {

    public static final int START_STATE = 0;

    public final JalnoNia book;

    /**
     * @param book                The object of the Tweet Activity
     */
    public RefreshTimer(JalnoNia book) {
        super(2000L /*time*/, 1000L /*countDownInterval*/);
        this.book = book;
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }

    @Override
    public final void onFinish() {
        book.firestore.disableNetwork().addOnCompleteListener(task -> { });
    }
}
