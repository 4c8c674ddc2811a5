/*
 * Generic single-argument function from P1 to R, called through apply.
 */
package util.functional;

public interface UnaryFunction<P1, R> {
    R apply(P1 p1);
}
