/*
 * Interface that produces time marks. Its nested singleton TimeSourceImpl passes markNow to
 * SystemTimeSource.instance and returns that source's description from toString, so every user of
 * TimeSourceImpl.instance shares one nanoTime-based source.
 */
package app.time;

public interface TimeSource {
    app.time.TimeMark markNow();

    public static final class TimeSourceImpl implements app.time.TimeSource {
        public static final TimeSourceImpl instance = new TimeSourceImpl();

        private final SystemTimeSource source;

        private TimeSourceImpl() {
            this.source = SystemTimeSource.instance;
        }

        @Override
        public app.time.TimeMark markNow() {
            return this.source.markNow();
        }

        @Override
        public String toString() {
            return SystemTimeSource.instance.toString();
        }
    }
}
