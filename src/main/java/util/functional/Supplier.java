/*
 * Generic source of an R value that takes no arguments, read through get.
 */
package util.functional;

public interface Supplier<R> {
    R get();
}
