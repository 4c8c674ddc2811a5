/*
 * Supplies a Result by taking an object from the wrapped supplier, casting it to AdapterSource and
 * converting it.
 */
package app.tasks;

import app.results.Result;

public final class AdapterProvider implements ResultSupplier {
    public final Supplier source;

    public AdapterProvider(Supplier source) {
        this.source = source;
    }

    @Override
    public Result get() {
        Object o = this.source.get();

        return ((AdapterSource) o).toResult();
    }
}
