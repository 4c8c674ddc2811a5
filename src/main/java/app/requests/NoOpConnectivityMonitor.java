/*
 * A connectivity monitor whose start, stop and destroy callbacks do nothing.
 */
package app.requests;

public final class NoOpConnectivityMonitor implements NetworkMonitor
{
    @Override
    public final void onStop() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onDestroy() {
    }
}
