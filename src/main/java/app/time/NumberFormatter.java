/*
 * Formats doubles as text with Locale.ROOT symbols and "e" as the exponent separator. formatCached
 * and formatScientific keep one DecimalFormat per thread in ThreadLocals, because DecimalFormat is
 * not thread-safe and formatScientific changes its symbols on every call. formatDecimals builds a
 * new format each time.
 */
package app.time;

import kotlin.jvm.internal.Intrinsics;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class NumberFormatter {
    private static final DecimalFormatSymbols plainSymbols;
    private static final DecimalFormatSymbols signedExponentSymbols;
    private static final ThreadLocal<DecimalFormat>[] formatCache;
    private static final ThreadLocal<DecimalFormat> scientificFormatCache;

    /**
     * Pattern "0" allows no fraction digits, so decimals 0 rounds to an integer, and 2.5 gives "3"
     * under HALF_UP. A positive decimals raises the minimum and maximum together, so decimals 2
     * turns 1.5 into "1.50".
     */
    private static final DecimalFormat createFormat(int decimals) {
        DecimalFormat f = new DecimalFormat("0", plainSymbols);
        if (decimals > 0) {
            f.setMinimumFractionDigits(decimals);
        }

        f.setRoundingMode(RoundingMode.HALF_UP);
        return f;
    }

    public static final String formatScientific(double value) {
        DecimalFormat format = scientificFormatCache.get();
        if (format == null) {
            format = new DecimalFormat("0E0", plainSymbols);
            format.setMinimumFractionDigits(2);
            scientificFormatCache.set(format);
        }

        // Magnitudes of 1 or more use "e+" so the exponent shows a sign, and 12345.0 gives
        // "1.23e+4". Smaller magnitudes keep "e" and DecimalFormat writes the minus, so 0.00123
        // gives "1.23e-3".
        if (value >= 1 || value <= -1) {
            format.setDecimalFormatSymbols(signedExponentSymbols);
        } else {
            format.setDecimalFormatSymbols(plainSymbols);
        }

        String result = format.format(value);
        Intrinsics.checkNotNullExpressionValue(result, "scientificFormat.getOrSe… }\n        .format(value)");
        return result;
    }

    public static final String formatCached(double value, int decimals) {
        DecimalFormat format;
        // Only decimals 0 to 3 have a cached ThreadLocal; larger counts build a new format per
        // call. A negative count throws ArrayIndexOutOfBoundsException.
        if (decimals < formatCache.length) {
            ThreadLocal local = formatCache[decimals];
            Object cached = local.get();
            if (cached == null) {
                cached = createFormat(decimals);
                local.set(cached);
            }

            format = (DecimalFormat) cached;
        } else {
            format = createFormat(decimals);
        }

        String result = format.format(value);
        Intrinsics.checkNotNullExpressionValue(result, "format.format(value)");
        return result;
    }

    public static final String formatDecimals(double value, int decimals) {
        DecimalFormat format = createFormat(0);
        // This sets a maximum rather than a minimum, so trailing zeros are dropped: 1.5 with
        // decimals 2 gives "1.5".
        format.setMaximumFractionDigits(decimals);
        String result = format.format(value);
        Intrinsics.checkNotNullExpressionValue(result, "createFormatForDecimals(… }\n        .format(value)");
        return result;
    }

    static {
        DecimalFormatSymbols plain = new DecimalFormatSymbols(Locale.ROOT);
        plain.setExponentSeparator("e");
        plainSymbols = plain;
        DecimalFormatSymbols signed = new DecimalFormatSymbols(Locale.ROOT);
        signed.setExponentSeparator("e+");
        signedExponentSymbols = signed;
        ThreadLocal[] locals = new ThreadLocal[4];
        int i = 0;

        for (int count = 4; i < count; ++i) {
            locals[i] = new ThreadLocal<>();
        }

        formatCache = (ThreadLocal[]) locals;
        scientificFormatCache = new ThreadLocal<>();
    }
}
