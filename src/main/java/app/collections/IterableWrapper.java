/*
 * Adapts an existing Iterator to ItemIterable; iterator() hands back that same iterator every
 * time, so it can be walked only once.
 */
package app.collections;

import java.util.Iterator;

public final class IterableWrapper implements ItemIterable<Object> {
    public final Iterator iterator;

    @Override
    public final Iterator<Object> iterator() {
        return this.iterator;
    }

    public IterableWrapper(Iterator iterator) {
        this.iterator = iterator;
    }
}
