/*
 * Converts FeaturedHomeHeader objects to and from JSON with Moshi. fromJson reads keys through a
 * five-name table and requires title and description. It lets serie and appIcon be null or absent,
 * and clears redirection's bit in a default mask only when that key is present. It then calls a
 * reflected constructor that is looked up once and cached in a shared field. toJson writes the
 * five keys in a fixed order with the same delegates.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class FeaturedHomeHeaderJsonAdapter extends com.squareup.moshi.JsonAdapter<com.ixvivik.webtoonfactory.domain.entity.FeaturedHomeHeader> {
    /**
     * Filled on the first read. It is volatile so other threads see the stored constructor, and a
     * race only repeats the same lookup.
     */
    private volatile Constructor<FeaturedHomeHeader> constructorRef;
    private final com.squareup.moshi.JsonReader.Options options;
    private final com.squareup.moshi.JsonAdapter<java.lang.String> stringAdapter;
    private final com.squareup.moshi.JsonAdapter<com.ixvivik.webtoonfactory.domain.entity.Serie> nullableSerieAdapter;
    /**
     * Built from String.class just like stringAdapter, but kept as a separate field for appIcon,
     * where fromJson allows null.
     */
    private final com.squareup.moshi.JsonAdapter<java.lang.String> nullableStringAdapter;
    private final com.squareup.moshi.JsonAdapter<com.ixvivik.webtoonfactory.domain.entity.DeepLinkTypeEnum> deepLinkTypeEnumAdapter;
    
    public FeaturedHomeHeaderJsonAdapter(@org.jetbrains.annotations.NotNull()
    com.squareup.moshi.Moshi moshi) {
        super();
        // The position of each name is the index the switch in fromJson handles, from "title" at 0
        // to "redirection" at 4.
        options = JsonReader.Options.of("title", "description", "serie", "appIcon", "redirection");
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        nullableSerieAdapter = moshi.adapter(Serie.class, SetsKt.emptySet(), "serie");
        nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "appIcon");
        deepLinkTypeEnumAdapter = moshi.adapter(DeepLinkTypeEnum.class, SetsKt.emptySet(), "redirection");
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public com.ixvivik.webtoonfactory.domain.entity.FeaturedHomeHeader fromJson(@org.jetbrains.annotations.NotNull()
    com.squareup.moshi.JsonReader reader) {
        try {
            reader.beginObject();
            String title = null;
            // A set bit tells the synthetic constructor to use that parameter's default value.
            int mask0 = -1;
            String description = null;
            Serie serie = null;
            String appIcon = null;
            DeepLinkTypeEnum redirection = null;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload do not fail the read.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        title = stringAdapter.fromJson(reader);
                        if (title == null) {
                            throw Util.unexpectedNull("title", "title", reader);
                        }
                        break;
                    case 1:
                        description = stringAdapter.fromJson(reader);
                        if (description == null) {
                            throw Util.unexpectedNull("description", "description", reader);
                        }
                        break;
                    // For serie and appIcon, an explicit JSON null and an absent key end the same
                    // way, as null in args.
                    case 2:
                        serie = nullableSerieAdapter.fromJson(reader);
                        break;
                    case 3:
                        appIcon = nullableStringAdapter.fromJson(reader);
                        break;
                    case 4:
                        redirection = deepLinkTypeEnumAdapter.fromJson(reader);
                        if (redirection == null) {
                            throw Util.unexpectedNull("redirection", "redirection", reader);
                        }
                        // Clears bit 4 (value 16), which matches redirection at argument index 4:
                        // -1 becomes 0xFFFFFFEF.
                        mask0 &= 0xffffffef;
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            Constructor<FeaturedHomeHeader> constructorRef = this.constructorRef;
            if (constructorRef == null) {
                // There are seven parameters: the five properties in key order, then the mask and
                // the marker type, matching the args slots below.
                constructorRef = FeaturedHomeHeader.class
                        .getDeclaredConstructor(String.class, String.class, Serie.class, String.class,
                        DeepLinkTypeEnum.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructorRef;
            }
            Object[] args = new Object[7];
            // title and description are the only keys whose absence fails the read, and title is
            // checked first.
            if (title == null) {
                throw Util.missingProperty("title", "title", reader);
            }
            args[0] = title;
            if (description == null) {
                throw Util.missingProperty("description", "description", reader);
            }
            args[1] = description;
            args[2] = serie;
            args[3] = appIcon;
            // When redirection is absent, this slot holds null while bit 4 is still set, so the
            // constructor uses its default instead.
            args[4] = redirection;
            args[5] = mask0;
            args[6] = null;
            // newInstance wraps any exception thrown inside the constructor in
            // InvocationTargetException, which the catch below passes on unchanged.
            return constructorRef.newInstance(args);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    @java.lang.Override()
    public void toJson(@org.jetbrains.annotations.NotNull()
    com.squareup.moshi.JsonWriter writer, @org.jetbrains.annotations.Nullable()
    com.ixvivik.webtoonfactory.domain.entity.FeaturedHomeHeader value_) throws java.io.IOException {
        // A null value fails here with a NullPointerException; nullable use needs the nullSafe()
        // wrapper.
        Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("title");
        stringAdapter.toJson(writer, value_.getTitle());
        writer.name("description");
        stringAdapter.toJson(writer, value_.getDescription());
        writer.name("serie");
        nullableSerieAdapter.toJson(writer, value_.getSerie());
        writer.name("appIcon");
        nullableStringAdapter.toJson(writer, value_.getAppIcon());
        writer.name("redirection");
        deepLinkTypeEnumAdapter.toJson(writer, value_.getRedirection());
        writer.endObject();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // The capacity of 40 equals the result's length: 21 for the prefix, 18 for
        // "FeaturedHomeHeader" and 1 for the closing parenthesis.
        return new StringBuilder(40).append("GeneratedJsonAdapter(").append("FeaturedHomeHeader").append(')')
                .toString();
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets any Throwable, including checked reflection exceptions,
        // leave fromJson without being wrapped or declared.
        throw (T) thrown;
    }
}
