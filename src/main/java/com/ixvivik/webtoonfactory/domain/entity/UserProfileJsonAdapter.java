/*
 * Converts a user profile between a JSON object and a UserProfile through Moshi. The constructor
 * asks Moshi for one delegate adapter per value type, and several properties share one: the int
 * adapter serves id and coins, the string adapter serves nickname and email, and a list-of-int
 * adapter serves both followed lists. fromJson reads keys in any order into locals and fails on a
 * missing or null required value. It records in a bit mask which optional values appeared, then
 * calls UserProfile's default-argument constructor, found by reflection once and cached. toJson
 * writes all seven keys back under the same JSON names.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileJsonAdapter extends JsonAdapter<UserProfile> {
    /**
     * Indexes 0 to 6 follow this key order and select the switch cases in fromJson; the nickname
     * property travels under the JSON key pseudo.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    /**
     * Its results are stored without a null check, so a JSON null for either followed list reaches
     * the constructor as null.
     */
    private final JsonAdapter<List<Integer>> nullableListOfIntAdapter;

    /**
     * Filled lazily by the first fromJson call. It is volatile so other threads see the cached
     * constructor, and a race only repeats the same lookup.
     */
    private volatile Constructor<UserProfile> constructorRef;

    public UserProfileJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("id", "pseudo", "email", "notifEmail", "followedSeries", "followedMagazines", "coins");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"i\u2026lowedMagazines\", \"coins\")");
        this.options = readerOptions;
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "nickname");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl\u2026ySet(),\n      \"nickname\")");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<Boolean> booleanJsonAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "notifEmail");
        Intrinsics.checkNotNullExpressionValue(booleanJsonAdapter, "moshi.adapter(Boolean::c\u2026et(),\n      \"notifEmail\")");
        this.booleanAdapter = booleanJsonAdapter;
        JsonAdapter<List<Integer>> listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), SetsKt.emptySet(), "followedSeries");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP\u2026ySet(), \"followedSeries\")");
        this.nullableListOfIntAdapter = listJsonAdapter;
    }

    @Override
    public UserProfile fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Integer id = null;
            String nickname = null;
            String email = null;
            Boolean notifEmail = null;
            List<Integer> followedSeries = null;
            List<Integer> followedMagazines = null;
            // The 0 is only a placeholder for the primitive int parameter. If coins is absent, bit
            // 6 stays set and the constructor substitutes the property's default instead.
            Integer coins = 0;

            // Each cleared bit marks a parameter that was present in the JSON.
            int __mask = -1;

            reader.beginObject();

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        id = this.intAdapter.fromJson(reader);
                        // An explicit null for a required value throws unexpectedNull, while an
                        // absent key is reported after the loop by missingProperty. A repeated key
                        // overwrites the earlier value.
                        if (id == null) {
                            JsonDataException jsonDataException =
                                Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw jsonDataException;
                        }
                        continue;
                    case 1:
                        nickname = this.stringAdapter.fromJson(reader);
                        // Errors name both the property, nickname, and the JSON key it is read
                        // from, pseudo.
                        if (nickname == null) {
                            JsonDataException jsonDataException =
                                Util.unexpectedNull("nickname", "pseudo", reader);
                            Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"nic\u2026        \"pseudo\", reader)");
                            throw jsonDataException;
                        }
                        continue;
                    case 2:
                        email = this.stringAdapter.fromJson(reader);
                        if (email == null) {
                            JsonDataException jsonDataException =
                                Util.unexpectedNull("email", "email", reader);
                            Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"ema\u2026ail\",\n            reader)");
                            throw jsonDataException;
                        }
                        continue;
                    case 3:
                        notifEmail = this.booleanAdapter.fromJson(reader);
                        if (notifEmail == null) {
                            JsonDataException jsonDataException =
                                Util.unexpectedNull("notifEmail", "notifEmail", reader);
                            Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"not\u2026    \"notifEmail\", reader)");
                            throw jsonDataException;
                        }
                        continue;
                    case 4:
                        followedSeries = this.nullableListOfIntAdapter.fromJson(reader);
                        // Bits 4, 5 and 6 mark followedSeries, followedMagazines and coins,
                        // matching their parameter positions, and bits 0 to 3 are never cleared.
                        // Example: with followedSeries and coins present and followedMagazines
                        // absent, -1 & ~16 & ~64 = -81, which leaves bit 5 set so
                        // followedMagazines takes its default.
                        __mask &= 0xFFFFFFEF;
                        continue;
                    case 5:
                        followedMagazines = this.nullableListOfIntAdapter.fromJson(reader);
                        __mask &= 0xFFFFFFDF;
                        continue;
                    case 6:
                        coins =
                            this.intAdapter.fromJson(reader);
                        if (coins == null) {
                            JsonDataException jsonDataException =
                                Util.unexpectedNull("coins", "coins", reader);
                            Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"coins\", \"coins\", reader)");
                            throw jsonDataException;
                        }
                        // Cleared only after the null check, so a null coins value throws before
                        // the mask records it.
                        __mask &= 0xFFFFFFBF;
                        continue;
                }
            }
            reader.endObject();
            Constructor<UserProfile> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                // Seven property types, then the int mask, then the marker type; the two
                // Integer.TYPE entries after the lists are coins and the mask.
                localConstructor = UserProfile.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, boolean.class, List.class, List.class, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
                Intrinsics.checkNotNullExpressionValue(localConstructor, "UserProfile::class.java.\u2026his.constructorRef = it }");
            }
            // Each required value is checked before its slot is filled, so when several are
            // missing, the first in parameter order is the one reported.
            Object[] arrayOfObject = new Object[9];
            if (id == null) {
                JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"id\", \"id\", reader)");
                throw missingProperty;
            }
            // Unboxed to match the primitive int parameter, as notifEmail is for the boolean one
            // below.
            arrayOfObject[0] = id.intValue();
            if (nickname == null) {
                JsonDataException missingProperty = Util.missingProperty("nickname", "pseudo", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"nickname\", \"pseudo\", reader)");
                throw missingProperty;
            }
            arrayOfObject[1] = nickname;
            if (email == null) {
                JsonDataException missingProperty = Util.missingProperty("email", "email", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"email\", \"email\", reader)");
                throw missingProperty;
            }
            arrayOfObject[2] = email;
            if (notifEmail == null) {
                JsonDataException missingProperty = Util.missingProperty("notifEmail", "notifEmail", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"no\u2026l\", \"notifEmail\", reader)");
                throw missingProperty;
            }
            arrayOfObject[3] = notifEmail.booleanValue();
            arrayOfObject[4] = followedSeries;
            arrayOfObject[5] = followedMagazines;
            arrayOfObject[6] = coins;
            arrayOfObject[7] = __mask;
            // The marker slot only selects the constructor and is passed as null.
            arrayOfObject[8] = null;
            UserProfile newInstance = localConstructor.newInstance(arrayOfObject);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
            return newInstance;
        } catch (Throwable thrown) {
            // Also catches the checked reflection exceptions from getDeclaredConstructor and
            // newInstance, and rethrows each throwable unchanged through the unchecked helper.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, UserProfile value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null profile is rejected rather than written as JSON null; wrap the adapter with
        // nullSafe() to allow it.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // Writes every key, the optional ones included, in the same order as the reader options.
        // nickname goes out under pseudo so the output reads back through fromJson.
        writer.name("id");
        this.intAdapter.toJson(writer, value.getId());
        writer.name("pseudo");
        this.stringAdapter.toJson(writer, value.getNickname());
        writer.name("email");
        this.stringAdapter.toJson(writer, value.getEmail());
        writer.name("notifEmail");
        this.booleanAdapter.toJson(writer, value.getNotifEmail());
        writer.name("followedSeries");
        this.nullableListOfIntAdapter.toJson(writer, value.getFollowedSeries());
        writer.name("followedMagazines");
        this.nullableListOfIntAdapter.toJson(writer, value.getFollowedMagazines());
        writer.name("coins");
        this.intAdapter.toJson(writer, value.getCoins());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 33 is the 21 characters of the prefix, plus 11 for the type name and 1 for the
        // closing parenthesis.
        StringBuilder sB = new StringBuilder(33);
        sB.append("GeneratedJsonAdapter(").append("UserProfile").append(')');
        String sB2 = sB.toString();
        Intrinsics.checkNotNullExpressionValue(sB2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sB2;
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
