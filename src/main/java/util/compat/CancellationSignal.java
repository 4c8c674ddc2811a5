/*
 * One-shot cancel flag with an optional listener, guarded by the object's own monitor. cancel sets
 * the flag only once and runs the listener outside the lock. While that listener runs,
 * setOnCancelListener waits on the monitor until the run finishes. Setting a listener on a signal
 * that is already cancelled calls that listener at once.
 */
package util.compat;

public final class CancellationSignal {
    public boolean mCancelInProgress;
    public boolean mIsCanceled;
    public OnCancelListener mOnCancelListener;

    public interface OnCancelListener {
        void onCancel();
    }

    public final void cancel() {
        OnCancelListener listener;
        synchronized (this) {
            if (this.mIsCanceled) {
                return;
            }
            this.mIsCanceled = true;
            // Marks that a listener may be running, so that setOnCancelListener waits instead of
            // swapping listeners mid-call.
            this.mCancelInProgress = true;
            listener = this.mOnCancelListener;
        }
        try {
            if (listener != null) {
                // The listener runs without holding the lock, so it can call back into this object
                // without deadlocking.
                listener.onCancel();
            }
        } finally {
            synchronized (this) {
                this.mCancelInProgress = false;
                // notifyAll wakes any setOnCancelListener call that is waiting for the cancel to
                // finish.
                notifyAll();
            }
        }
    }

    public final void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            while (this.mCancelInProgress) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            // Setting the same listener again does nothing, so it is not called twice.
            if (this.mOnCancelListener == listener) {
                return;
            }
            this.mOnCancelListener = listener;
            if (!this.mIsCanceled || listener == null) {
                return;
            }
        }
        // Called outside the lock, for the same reason as in cancel.
        listener.onCancel();
    }
}
