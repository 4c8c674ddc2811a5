package app.ui2;

/**
 * Callback whose work is left empty on purpose.
 */
public final class PumpNoOpCallback implements b5.c_2 {

    @Override
    public final void a() {
        // nothing to do
    }
}
