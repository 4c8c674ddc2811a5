/*
 * Hands a stored IOException to whatever ResponseCallback it is given; of the constructor's
 * arguments, only the exception is kept.
 */
package app.tasks;

import java.io.IOException;

public final class ErrorConsumer implements Consumer {
    public final IOException cause;

    public ErrorConsumer(RequestState requestState, Request request, Response response, IOException cause, boolean flag) {
        this.cause = cause;
    }

    @Override
    public void accept(Object data) {
        IOException cause = this.cause;
        ((ResponseCallback) data).onError(cause);
    }
}
