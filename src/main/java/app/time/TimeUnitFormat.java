/*
 * Maps each TimeUnit to a short suffix: ns, us, ms, s, m, h and d. A null unit fails the
 * Intrinsics check, and any other unit throws IllegalStateException naming the unit. The class
 * also inherits UnitConverter's static helpers.
 */
package app.time;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

class TimeUnitFormat extends UnitConverter {
    public static final String shortName(TimeUnit $this$shortName) {
        Intrinsics.checkNotNullParameter($this$shortName, "$this$shortName");

        String name;
        switch ($this$shortName) {
            case NANOSECONDS:
                name = "ns";
                break;
            case MICROSECONDS:
                name = "us";
                break;
            case MILLISECONDS:
                name = "ms";
                break;
            case SECONDS:
                name = "s";
                break;
            case MINUTES:
                // MINUTES maps to "m", so "m" means minutes, while milliseconds use "ms".
                name = "m";
                break;
            case HOURS:
                name = "h";
                break;
            case DAYS:
                name = "d";
                break;
            default:
                {
                    String message = "Unknown unit: " + $this$shortName;
                    throw new IllegalStateException(message.toString());
                }
        }

        return name;
    }
}
