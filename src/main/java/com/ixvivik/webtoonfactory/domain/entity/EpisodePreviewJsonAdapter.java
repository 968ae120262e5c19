/*
 * Converts EpisodePreview objects to and from JSON objects with Moshi. The constructor builds a
 * key table and one delegate adapter per value type. fromJson walks the object's keys in any order
 * and uses each key's table index to pick a delegate, rejecting explicit nulls except for
 * progress. It then checks that the required keys were present and builds the result through a
 * reflected constructor that also takes a default mask. toJson writes all twelve keys in a fixed
 * order with the same delegates, and the reflected constructor is looked up on the first read and
 * kept for later reads.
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

public final class EpisodePreviewJsonAdapter extends com.squareup.moshi.JsonAdapter<com.ixvivik.webtoonfactory.domain.entity.EpisodePreview> {
    /**
     * Filled on the first fromJson call. It is volatile so a constructor stored by one thread is
     * seen by others, and a race between two first reads only repeats the same lookup.
     */
    private volatile Constructor<EpisodePreview> constructorRef;
    /**
     * The position of each name is the index selectName returns, so this list must stay in step
     * with the switch cases in fromJson: "id" is 0 and "progress" is 11.
     */
    private final com.squareup.moshi.JsonReader.Options options;
    private final com.squareup.moshi.JsonAdapter<java.lang.Integer> intAdapter;
    private final com.squareup.moshi.JsonAdapter<java.lang.String> stringAdapter;
    private final com.squareup.moshi.JsonAdapter<java.lang.Boolean> booleanAdapter;
    private final com.squareup.moshi.JsonAdapter<com.ixvivik.webtoonfactory.domain.entity.PricingStatus> pricingStatusAdapter;
    /**
     * Holds the same Integer type as intAdapter but comes from the boxed Integer.class. It is used
     * only for progress, the one value fromJson lets be null.
     */
    private final com.squareup.moshi.JsonAdapter<java.lang.Integer> nullableIntAdapter;
    
    public EpisodePreviewJsonAdapter(@org.jetbrains.annotations.NotNull()
    com.squareup.moshi.Moshi moshi) {
        super();
        options = JsonReader.Options.of("id", "serieId", "seasonId", "title", "episodeNumber", "seasonNumber",
                "likes", "isFree", "pricingStatus", "needsLogin", "comments", "progress");
        // The third argument is the property name Moshi uses in error messages.
        intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "id");
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        booleanAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "isFree");
        pricingStatusAdapter = moshi.adapter(PricingStatus.class, SetsKt.emptySet(), "pricingStatus");
        nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "progress");
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public com.ixvivik.webtoonfactory.domain.entity.EpisodePreview fromJson(@org.jetbrains.annotations.NotNull()
    com.squareup.moshi.JsonReader reader) {
        try {
            // Starts at 0 rather than null because it is passed as an int argument even when the
            // key is absent. In that case its mask bit stays set, so the constructor uses its
            // default instead of this 0.
            Integer seasonNumber = 0;
            reader.beginObject();
            // A set bit tells the synthetic constructor to use that parameter's default value.
            int mask0 = -1;
            // Each local stays null until its key is read. A null after the loop means the key was
            // absent, which is reported by missingProperty, unlike the unexpectedNull errors
            // raised inside the loop for explicit JSON nulls.
            Integer id = null;
            Integer serieId = null;
            Integer seasonId = null;
            String title = null;
            Integer episodeNumber = null;
            Integer likes = null;
            Boolean isFree = null;
            PricingStatus pricingStatus = null;
            Boolean needsLogin = null;
            Integer comments = null;
            Integer progress = null;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    // Keys not in options give -1, and both the name and its value are skipped.
                    // For example, {"id":1,"extra":{}} drops "extra" with its whole nested object.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    // If a key appears twice, the later value overwrites the earlier one.
                    case 0:
                        id = intAdapter.fromJson(reader);
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        break;
                    case 1:
                        serieId = intAdapter.fromJson(reader);
                        if (serieId == null) {
                            throw Util.unexpectedNull("serieId", "serieId", reader);
                        }
                        break;
                    case 2:
                        seasonId = intAdapter.fromJson(reader);
                        if (seasonId == null) {
                            throw Util.unexpectedNull("seasonId", "seasonId", reader);
                        }
                        break;
                    case 3:
                        title = stringAdapter.fromJson(reader);
                        if (title == null) {
                            throw Util.unexpectedNull("title", "title", reader);
                        }
                        break;
                    case 4:
                        episodeNumber = intAdapter.fromJson(reader);
                        if (episodeNumber == null) {
                            throw Util.unexpectedNull("episodeNumber", "episodeNumber", reader);
                        }
                        break;
                    case 5:
                        seasonNumber = intAdapter.fromJson(reader);
                        if (seasonNumber == null) {
                            throw Util.unexpectedNull("seasonNumber", "seasonNumber", reader);
                        }
                        // Clears bit 5 (value 32), which matches seasonNumber at argument index 5:
                        // -1 (0xFFFFFFFF) becomes 0xFFFFFFDF, so the constructor takes the parsed
                        // value.
                        mask0 &= 0xffffffdf;
                        break;
                    case 6:
                        likes = intAdapter.fromJson(reader);
                        if (likes == null) {
                            throw Util.unexpectedNull("likes", "likes", reader);
                        }
                        break;
                    case 7:
                        isFree = booleanAdapter.fromJson(reader);
                        if (isFree == null) {
                            throw Util.unexpectedNull("isFree", "isFree", reader);
                        }
                        break;
                    case 8:
                        pricingStatus = pricingStatusAdapter.fromJson(reader);
                        if (pricingStatus == null) {
                            throw Util.unexpectedNull("pricingStatus", "pricingStatus", reader);
                        }
                        break;
                    case 9:
                        needsLogin = booleanAdapter.fromJson(reader);
                        if (needsLogin == null) {
                            throw Util.unexpectedNull("needsLogin", "needsLogin", reader);
                        }
                        break;
                    case 10:
                        comments = intAdapter.fromJson(reader);
                        if (comments == null) {
                            throw Util.unexpectedNull("comments", "comments", reader);
                        }
                        break;
                    case 11:
                        // This is the only read that accepts JSON null. Even a null clears the
                        // mask bit, so the constructor receives an explicit null rather than its
                        // default.
                        progress = nullableIntAdapter.fromJson(reader);
                        // Clears bit 11 (value 2048), which matches progress at argument index 11.
                        mask0 &= 0xfffff7ff;
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // Reads the volatile field once into a local, so the null check and the later use see
            // the same value.
            Constructor<EpisodePreview> constructorRef = this.constructorRef;
            if (constructorRef == null) {
                // There are fourteen parameters: the twelve properties in key order, then the int
                // mask and the marker type. The args array below must follow this order.
                constructorRef = EpisodePreview.class.getDeclaredConstructor(int.class, int.class, int.class,
                        String.class, int.class, int.class, int.class, boolean.class, PricingStatus.class,
                        boolean.class, int.class, Integer.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructorRef;
            }
            Object[] args = new Object[14];
            // Required keys are checked in parameter order, so when several are missing the
            // earliest is reported. For example, if both title and likes are missing, the error
            // names title.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader);
            }
            args[0] = id.intValue();
            if (serieId == null) {
                throw Util.missingProperty("serieId", "serieId", reader);
            }
            args[1] = serieId.intValue();
            if (seasonId == null) {
                throw Util.missingProperty("seasonId", "seasonId", reader);
            }
            args[2] = seasonId.intValue();
            if (title == null) {
                throw Util.missingProperty("title", "title", reader);
            }
            args[3] = title;
            if (episodeNumber == null) {
                throw Util.missingProperty("episodeNumber", "episodeNumber", reader);
            }
            args[4] = episodeNumber.intValue();
            // No presence check here: seasonNumber is either the parsed value or 0 with its mask
            // bit still set.
            args[5] = seasonNumber;
            if (likes == null) {
                throw Util.missingProperty("likes", "likes", reader);
            }
            args[6] = likes.intValue();
            if (isFree == null) {
                throw Util.missingProperty("isFree", "isFree", reader);
            }
            args[7] = isFree.booleanValue();
            if (pricingStatus == null) {
                throw Util.missingProperty("pricingStatus", "pricingStatus", reader);
            }
            args[8] = pricingStatus;
            if (needsLogin == null) {
                throw Util.missingProperty("needsLogin", "needsLogin", reader);
            }
            args[9] = needsLogin.booleanValue();
            if (comments == null) {
                throw Util.missingProperty("comments", "comments", reader);
            }
            args[10] = comments.intValue();
            args[11] = progress;
            args[12] = mask0;
            // The marker slot is filled with null; only the marker's type is needed to select this
            // constructor.
            args[13] = null;
            return constructorRef.newInstance(args);
        } catch (Throwable throwable) {
            // Catches every Throwable, including Moshi's data exceptions and reflection failures,
            // and throws the same object on even though fromJson declares no checked exceptions.
            throw rethrow(throwable);
        }
    }
    
    @java.lang.Override()
    public void toJson(@org.jetbrains.annotations.NotNull()
    com.squareup.moshi.JsonWriter writer, @org.jetbrains.annotations.Nullable()
    com.ixvivik.webtoonfactory.domain.entity.EpisodePreview value_) throws java.io.IOException {
        // A null value fails here with a NullPointerException, so callers that need nulls wrap the
        // adapter with nullSafe().
        Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        intAdapter.toJson(writer, value_.getId());
        writer.name("serieId");
        intAdapter.toJson(writer, value_.getSerieId());
        writer.name("seasonId");
        intAdapter.toJson(writer, value_.getSeasonId());
        writer.name("title");
        stringAdapter.toJson(writer, value_.getTitle());
        writer.name("episodeNumber");
        intAdapter.toJson(writer, value_.getEpisodeNumber());
        writer.name("seasonNumber");
        intAdapter.toJson(writer, value_.getSeasonNumber());
        writer.name("likes");
        intAdapter.toJson(writer, value_.getLikes());
        writer.name("isFree");
        booleanAdapter.toJson(writer, value_.isFree());
        writer.name("pricingStatus");
        pricingStatusAdapter.toJson(writer, value_.getPricingStatus());
        writer.name("needsLogin");
        booleanAdapter.toJson(writer, value_.getNeedsLogin());
        writer.name("comments");
        intAdapter.toJson(writer, value_.getComments());
        writer.name("progress");
        // progress is the only property written through the nullable delegate, so it is the only
        // value that may be null here.
        nullableIntAdapter.toJson(writer, value_.getProgress());
        writer.endObject();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // The capacity of 36 equals the result's length: 21 for "GeneratedJsonAdapter(", 14 for
        // "EpisodePreview" and 1 for the closing parenthesis.
        return new StringBuilder(36).append("GeneratedJsonAdapter(").append("EpisodePreview").append(')').toString();
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so any Throwable passes through
        // unwrapped. The RuntimeException return type lets callers write throw rethrow(...) so the
        // compiler sees control end there.
        throw (T) thrown;
    }
}
