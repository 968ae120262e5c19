/*
 * Mutable holder of two values of one type, set together through set. equals accepts an androidx
 * Pair whose elements match, compared null-safely by objectsEqual. hashCode XORs the two element
 * hashes, counting null as 0, so (null, x) hashes to x.hashCode().
 */
package app.memory;

import androidx.core.util.Pair;

public class MutablePair <T> {
    T first;
    T second;

    private static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair p = (Pair) o;
        return objectsEqual(p.first, first) && objectsEqual(p.second, second);
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
