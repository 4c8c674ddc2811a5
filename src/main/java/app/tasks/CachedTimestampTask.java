/*
 * Writes a Long, fetched once through a reflective static call and cached across all instances,
 * into the timestamp of the metrics message held by the task's builder.
 */
package app.tasks;

import java.lang.reflect.InvocationTargetException;

public final class CachedTimestampTask extends AbstractTimedTask {
    public static volatile Long cachedValue;
    public static final Object lock = new Object();

    public CachedTimestampTask(TaskOwner owner, TaskOptions options, int initial) {
        super(owner, "N0mA2OgFUnHXhnZTWHrO10/LZw/fChWm76LMkbZzvR9G3lxQkMoE65IWMn9zBWSu", "uxIInGM9FQ+1gujg5A7z9IJxIqStl6tvqqzSbuEi494=", options, initial, 22);
    }

    @Override
    public void execute() throws IllegalAccessException, InvocationTargetException {
        // Loads the shared value once through reflection.
        if (cachedValue == null) {
            Object obj = lock;
            synchronized (obj) {
                // Checked again under the lock so that threads racing on the first run do not both
                // invoke the method.
                if (cachedValue == null) {
                    cachedValue = (Long) this.method.invoke(null);
                }
            }
        }
        synchronized (this.builder) {
            BuilderWrapper wrapper = this.builder;
            long timestamp = cachedValue;
            // The builder is made mutable and its dirty flag cleared before the setter writes to
            // its message.
            if (wrapper.dirty) {
                wrapper.ensureMutable();
                wrapper.dirty = false;
            }
            MetricsMessage.setTimestamp((MetricsMessage) wrapper.message, timestamp);
        }
    }
}
