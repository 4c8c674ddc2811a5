/*
 * Keeps one listener registered with the receiver that SharedConnectivityReceiver.get returns for
 * the application context. onStart adds the listener and onStop removes it. The platform monitor
 * is registered only when the receiver's listener set goes from empty to non-empty, and
 * unregistered once it is empty again. Both paths lock the receiver, so the listener set and the
 * isRegistered flag always change together.
 */
package app.requests;

import android.content.Context;

public final class ConnectivityMonitorRegistration implements NetworkMonitor {
    public final Context context;
    public final NetworkMonitor.Listener listener;

    public ConnectivityMonitorRegistration(Context context, com.bumptech.glide.m_2.b_2 listener) {
        // The application context is stored instead of the one passed in, so every start and stop
        // looks up the receiver with the same context.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public final void onStop() {
        SharedConnectivityReceiver connectivityMonitor = SharedConnectivityReceiver.get(this.context);
        NetworkMonitor.Listener appListener = this.listener;
        synchronized(connectivityMonitor) {
            connectivityMonitor.listeners.remove(appListener);
            if (connectivityMonitor.isRegistered && connectivityMonitor.listeners.isEmpty()) {
                connectivityMonitor.platformMonitor.unregister();
                connectivityMonitor.isRegistered = false;
            }

        }
    }

    @Override
    public final void onStart() {
        SharedConnectivityReceiver connectivityMonitor = SharedConnectivityReceiver.get(this.context);
        NetworkMonitor.Listener appListener = this.listener;
        synchronized(connectivityMonitor) {
            connectivityMonitor.listeners.add(appListener);
            if (!connectivityMonitor.isRegistered && !connectivityMonitor.listeners.isEmpty()) {
                // isRegistered takes the result of register(), so a failed registration leaves it
                // false and the next onStart tries again.
                connectivityMonitor.isRegistered = connectivityMonitor.platformMonitor.register();
            }
        }
    }

    /**
     * Nothing to release here, because the listener is taken out of the shared set in onStop.
     */
    @Override
    public final void onDestroy() {
    }
}
