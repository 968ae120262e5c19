package app.time;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import kotlin.ranges.RangesKt;

/**
 * Builds packed longs: the magnitude sits above bit 0, and bit 0 is 1 for milliseconds and 0 for
 * nanoseconds.
 */
public final class DurationConversions {

    /** Packs [valueMillis] shifted left by one bit, with [bitFlag] added as the lowest bit. */
    public static final long packRawOffset(long valueMillis, int bitFlag) {
        return packRaw(valueMillis, bitFlag);
    }

    /** Packs a Duration given [valueMillis] and the millis flag set to 1. */
    public static final long ofMillisFlagged(long valueMillis) {
        return packMillisFlagged(valueMillis);
    }

    /** Packs a Duration given [valueMillis] as milliseconds. */
    public static final long ofMillis(long valueMillis) {
        return clampMillis(valueMillis);
    }

    /** Packs a Duration given [valueNanos] as nanoseconds. */
    public static final long ofNanos(long valueNanos) {
        return packNanos(valueNanos);
    }

    /** Packs a Duration given [valueNanos] as nanoseconds, falling back to milliseconds when out of range. */
    public static final long ofNanosClamped(long valueNanos) {
        return clampNanos(valueNanos);
    }

    /** Converts the given value as milliseconds to nanoseconds. */
    public static final long millisToNanos(long after) {
        return toNanosFromMillis(after);
    }

    /** Converts the given value as nanoseconds to milliseconds. */
    public static final long nanosToMillis(long after) {
        return toMillisFromNanos(after);
    }

    private static final long packRaw(long value, int flag) {
        // The left shift drops the top bit, so value must fit in 63 bits, and flag is meant to be
        // 0 or 1.
        long component1 = value << 1;
        long component2 = flag;
        return component1 + component2;
    }

    private static final long packMillisFlagged(long value) {
        long isMillisFlag = 1L;
        long shifted = value << 1;
        // Example: 5 ms packs to (5 << 1) + 1 = 11.
        return shifted + isMillisFlag;
    }

    private static final long clampMillis(long value) {
        // Only values within ±4611686018426 ms become nanoseconds; times 1,000,000 that is
        // ±4611686018426000000, inside clampNanos's range. Larger values stay in milliseconds and
        // go through RangesKt.coerceIn with bounds ±(2^62 − 1), the largest magnitude whose one-bit
        // shift still fits in a long.
        return -4611686018426L > value || 4611686018426L < value ? packMillisFlagged(
            RangesKt.coerceIn(value,
                -4611686018427387903L,
                4611686018427387903L
            )
        ) : packNanos(toNanosFromMillis(value));
    }

    private static final long packNanos(long value) {
        // Example: 5 ns packs to 10, with lowest bit 0.
        long shifted = value << 1;
        return shifted;
    }

    private static final long clampNanos(long value) {
        // Beyond ±4611686018426999999 ns the value drops to milliseconds, truncated toward zero;
        // 4611686018427999999 ns becomes 4611686018427 ms.
        return -4611686018426999999L > value || 4611686018426999999L < value ? packMillisFlagged(
            toMillisFromNanos(value)
        ) : packNanos(value);
    }

    private static final long toNanosFromMillis(long value) {
        long oneMillion = 1000000L;
        // Wraps silently once |value| exceeds about 9.2e12 ms; clampMillis only calls it within
        // ±4611686018426.
        return value * oneMillion;
    }

    private static final long toMillisFromNanos(long value) {
        long oneMillion = 1000000L;
        // Integer division truncates toward zero: 1999999 ns gives 1 ms, and −1500000 ns gives −1
        // ms.
        return value / oneMillion;
    }

    /** Packs a Duration given [value] in [unit], falling back to milliseconds when out of the nanosecond range. */
    public static final long ofTimeUnit(long value, TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        TimeUnit targetUnit = TimeUnit.NANOSECONDS;
        // The nanosecond limit expressed in unit, truncated; for SECONDS it is 4611686018.
        long maxNanos = UnitConverter.convertLongUnits(4611686018426999999L,
            targetUnit,
            unit
        );
        // Out-of-range values go to milliseconds, where TimeUnit.convert saturates on overflow,
        // then to RangesKt.coerceIn with the same bounds as clampMillis.
        return -1L * maxNanos > value || maxNanos < value ? packMillisFlagged(
            RangesKt.coerceIn(UnitConverter.convertLong(value, unit, TimeUnit.MILLISECONDS),
                -4611686018427387903L,
                4611686018427387903L
            )
        ) : packNanos(UnitConverter.convertLongUnits(value, unit, targetUnit));
    }
}
