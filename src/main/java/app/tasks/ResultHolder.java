package app.tasks;

/**
 * The delegate starts null and is set only by outside code.
 */
public final class ResultHolder implements Holder {
    public DataHolder delegate;

    public ResultHolder() {
    }

    // The argument is not used.
    public ResultHolder(int ignored) {
    }
}
