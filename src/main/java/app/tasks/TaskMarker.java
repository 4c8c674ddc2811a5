/*
 * Empty marker interface that declares no methods to implement.
 */
package app.tasks;

public interface TaskMarker {
}
