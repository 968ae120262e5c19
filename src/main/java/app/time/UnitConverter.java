package app.time;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

/**
 * Static converters between TimeUnits built on TimeUnit.convert. The two long versions do the same
 * thing and saturate at the long limits on overflow.
 */
class UnitConverter {
    public static final double convertDouble(double value, TimeUnit sourceUnit, TimeUnit targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        // A finer target gives a positive count of target units per source unit, so 1.5 seconds
        // times 1000 gives 1500.0 ms. A coarser target truncates that count to 0, so the code
        // divides instead: 1500 ms divided by 1000 gives 1.5 seconds.
        long oneSource = targetUnit.convert(1L, sourceUnit);
        return oneSource > 0L ? value * oneSource : value / sourceUnit.convert(1L, targetUnit);
    }

    public static final long convertLong(long value, TimeUnit sourceUnit, TimeUnit targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return targetUnit.convert(value, sourceUnit);
    }

    public static final long convertLongUnits(long value, TimeUnit sourceUnit, TimeUnit targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return targetUnit.convert(value, sourceUnit);
    }
}
