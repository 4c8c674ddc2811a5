/*
 * Immutable holder of two values with value-based equality. Two pairs are equal when both
 * components match by Objects.equals, and a null component counts as equal to null.
 */
package app.pair;

/**
 * Represents two values.
 */
public final class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair<F, S> p = (Pair<F, S>) other;
        return java.util.Objects.equals(p.first, first) && java.util.Objects.equals(p.second, second);
    }

    @Override
    public final int hashCode() {
        // Equal pairs get equal hashes because each side uses its component's own hash, with null
        // counted as 0.
        return (first == null ? 0 : first.hashCode()) ^ (second != null ? second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints as Pair{first second}, e.g. Pair{1 x}; a null component prints as null.
        StringBuilder sb = new StringBuilder("Pair{");
        sb.append(first);
        sb.append(" ");
        sb.append(second);
        sb.append("}");
        return sb.toString();
    }
}
