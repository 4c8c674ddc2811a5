/*
 * Single-method callback interface offering only a release operation.
 */
package app.requests;

public interface PauseListener {
    void release();
}
