package app.util;

import java.util.Locale;

import rc.k_2;

public final class LocaleKt {
    /**
     * Returns "fr" for a French device and "en" for every other language, so callers only ever see
     * these two codes.
     */
    public static final String getDeviceLanguage() {
        Locale locale = Locale.getDefault();
        k_2.d(locale, "Locale.getDefault()");
        String language = locale.getLanguage();
        Locale french = Locale.FRENCH;
        k_2.d(french, "Locale.FRENCH");
        String checkMessage;
        if (k_2.a(language, french.getLanguage())) {
            checkMessage = "language";
        } else {
            Locale english = Locale.ENGLISH;
            k_2.d(english, "Locale.ENGLISH");
            language = english.getLanguage();
            checkMessage = "Locale.ENGLISH.language";
        }
        // The message names whichever expression supplied language.
        k_2.d(language, checkMessage);
        return language;
    }
}
