package app.click;

/**
 * Callback that does nothing, for calls that need one but need no follow-up.
 */
public final class NoOpCallback implements b5.c_2 {
    @Override
    public final void a() {
        // Intentionally empty.
    }
}
