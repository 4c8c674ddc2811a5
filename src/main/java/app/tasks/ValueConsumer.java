/*
 * Notifies a StateListener, given as the untyped argument, that the value at a fixed index
 * changed, reading the session's value at call time rather than at construction.
 */
package app.tasks;

public final class ValueConsumer implements Consumer {
    public final SessionState target;
    public final int index;

    public ValueConsumer(SessionState target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void accept(Object data) {
        SessionState target = this.target;
        int index = this.index;
        StateListener listener = (StateListener) data;
        // Static field read; the value is not used.
        int code = ProtocolConstants.DEFAULT_CODE;
        listener.onValueChanged(index, target.value);
    }
}
