/*
 * Singleton time source that passes NANOSECONDS to AbstractTimeSource and takes readNow from
 * System.nanoTime, a reading that is meaningful only as the difference between two calls.
 */
package app.time;

import java.util.concurrent.TimeUnit;

public final class SystemTimeSource extends AbstractTimeSource {
    public static final SystemTimeSource instance = new SystemTimeSource();

    private SystemTimeSource() {
        super(TimeUnit.NANOSECONDS);
    }

    @Override
    protected long readNow() {
        return System.nanoTime();
    }

    @Override
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
