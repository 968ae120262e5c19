/*
 * Builds intents for the system notification-settings screen and for sharing a series or a season
 * link. The share builders return null instead of an intent when their inputs cannot form a link,
 * so callers must check for null before starting the result. Each share intent that is built is
 * wrapped in an untitled chooser.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.Serializable;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class IntentsKt {

    public static final Intent createNotificationSettingsIntent(Context context) {
        Intent intent = new Intent();
        String str = null;
        // From API 26 the settings screen reads the package from the platform extra; older
        // releases read "app_package" and "app_uid" instead. A null context gives null extras
        // rather than an exception.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            if (context != null) {
                str = context.getPackageName();
            }
            intent.putExtra("android.provider.extra.APP_PACKAGE", str);
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context != null ? context.getPackageName() : null);
            Serializable uid = null;
            if (context != null) {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    // The int uid is boxed to Integer, which is Serializable, so a single putExtra
                    // overload covers both the null case and the set case.
                    uid = applicationInfo.uid;
                }
            }
            intent.putExtra("app_uid", uid);
        }
        return intent;
    }

    public static final Intent createShareIntent(Integer id, String slug, Integer seasonId, String seasonSlug) {
        Object firstNonNull;
        boolean shouldCreateIntent;
        // The chain amounts to "any of the four is non-null": null is returned only when id, slug,
        // seasonId and seasonSlug are all null.
        if (id != null) {
            firstNonNull = id;
        } else {
            firstNonNull = seasonId;
        }
        if (firstNonNull == null) {
            firstNonNull = slug;
        }
        if ((firstNonNull == null ? seasonSlug : firstNonNull) == null) {
            shouldCreateIntent = false;
        } else {
            shouldCreateIntent = true;
        }
        if (!shouldCreateIntent) {
            return null;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        StringBuilder builder = new StringBuilder();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        // The language segment is "fr" only when the default locale's display language equals
        // "français", otherwise "en"; with id 12, slug "abc", seasonId 3 and seasonSlug "s1", the
        // text ends in "webtoons/12-abc/3-s1".
        intent.putExtra("android.intent.extra.TEXT", builder.append("https://www.comics-portal.example/").append((Intrinsics.areEqual(locale.getDisplayLanguage(), "français") ? "fr" : "en") + "/").append("webtoons/").append(id + "-").append(slug + "/").append(seasonId + "-").append(seasonSlug).toString());
        intent.setType("text/plain");
        return Intent.createChooser(intent, null);
    }

    public static final Intent createSeasonShareIntent(Integer id, String slug, Integer seasonNumber) {
        // Unlike createShareIntent, all three values are required here; id 12, slug "abc" and
        // season 2 give text ending in "webtoons/12-abc-saison-2".
        if (id == null || slug == null || seasonNumber == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        StringBuilder builder = new StringBuilder();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        intent.putExtra("android.intent.extra.TEXT", builder.append("https://www.comics-portal.example/").append((Intrinsics.areEqual(locale.getDisplayLanguage(), "français") ? "fr" : "en") + "/").append("webtoons/").append(id + "-").append(slug + "-").append("saison-").append(seasonNumber.intValue()).toString());
        intent.setType("text/plain");
        return Intent.createChooser(intent, null);
    }
}
