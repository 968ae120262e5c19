/*
 * Reduces the device language to French or English: the default locale's language code is kept
 * only when it equals French's, and any other language, German for example, maps to the English
 * code.
 */
package app.util;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleKt {
    public static final String getDeviceLanguage() {
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        String language = locale.getLanguage();
        Locale french = Locale.FRENCH;
        Intrinsics.checkNotNullExpressionValue(french, "Locale.FRENCH");
        String checkMessage;
        if (Intrinsics.areEqual(language, french.getLanguage())) {
            checkMessage = "language";
        } else {
            Locale english = Locale.ENGLISH;
            Intrinsics.checkNotNullExpressionValue(english, "Locale.ENGLISH");
            language = english.getLanguage();
            checkMessage = "Locale.ENGLISH.language";
        }
        // The check message names whichever expression produced the value.
        Intrinsics.checkNotNullExpressionValue(language, checkMessage);
        return language;
    }
}
