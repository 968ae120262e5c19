package app.time

import kotlin.time.Duration

/**
 * Holds a value with a duration; as a data class, equality compares both fields.
 */
public data class TimedValue<out T>(public val value: T, public val duration: Duration) {
    /**
     * Returns a string representation of this [TimedValue] measurement.
     */
    public override fun toString(): String = "TimedValue(value=$value, duration=$duration)"
}
