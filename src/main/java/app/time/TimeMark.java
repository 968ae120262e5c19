/*
 * Abstract mark with a single operation, elapsed, which returns a long.
 */
package app.time;

public abstract class TimeMark {
    public abstract long elapsed();
}
