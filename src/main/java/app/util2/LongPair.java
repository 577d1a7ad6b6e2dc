/*
 * Holds an immutable pair of long values, set once by the constructor.
 */
package app.util2;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second, int marker) {
        this.first = first;
        this.second = second;
    }
}
