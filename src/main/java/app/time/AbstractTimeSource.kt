/*
 * Turns a subclass's raw clock reading, counted in unit, into time marks. Each mark stores the
 * reading taken at creation. It reports elapsed time as a fresh reading minus the stored one,
 * converted by unit, plus an offset.
 */
package app.time

import java.util.concurrent.TimeUnit

internal abstract class AbstractTimeSource(protected val unit: TimeUnit) : TimeSource {
    override fun markNow(): TimeMark =
        ElapsedMark(readNow(), this, Duration.ZERO)

    protected abstract fun readNow(): Long

    private class ElapsedMark(
        private val reading: Long,
        private val source: AbstractTimeSource,
        private val offset: Duration
    ) : TimeMark() {
        override fun elapsed(): Duration {
            val rawElapsed = source.readNow() - reading
            return rawElapsed.ofTimeUnit(source.unit).plus(offset)
        }
    }
}
