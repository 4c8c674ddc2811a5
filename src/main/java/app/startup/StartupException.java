/*
 * Unchecked exception that AppInitializer uses to wrap class-loading and initializer failures; one
 * constructor takes a message, the other a cause.
 */
package app.startup;

public class StartupException extends RuntimeException {
    public StartupException(String message) {
        super(message);
    }

    public StartupException(Throwable cause) {
        super(cause);
    }
}
