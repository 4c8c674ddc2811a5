/*
 * Generic two-argument function that returns an R, called through apply2.
 */
package util.functional;

public interface BinaryFunction<P1, P2, R> {
    R apply2(P1 p1, P2 p2);
}
