/*
 * Converts CommentRequest to and from a JSON object with four optional integer ids, "episodeId",
 * "serieId", "magazineId" and "commentId", and a required "text". One nullable Integer adapter
 * serves all four ids, and a String adapter serves text. fromJson clears a bit in an int mask for
 * each id it sees. It hands the values, the mask and a marker argument to a reflective constructor
 * cached in a volatile field, so ids left out of the input take their defaults. text must be
 * present and non-null. toJson writes all five keys in a fixed order.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CommentRequestJsonAdapter extends JsonAdapter<CommentRequest> {
    /**
     * Looked up on the first fromJson call and reused after that; volatile makes the stored
     * constructor visible across threads, and concurrent first calls only repeat the lookup.
     */
    private volatile Constructor<CommentRequest> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<String> stringAdapter;

    public CommentRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indexes 0 to 3 are the ids and select mask bits 0 to 3; index 4 is text, which has no
        // mask bit.
        JsonReader.Options options = JsonReader.Options.of("episodeId", "serieId", "magazineId", "commentId", "text");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"e…Id\", \"commentId\", \"text\")");
        this.options = options;
        // Requested under "episodeId" but reused for all four ids.
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "episodeId");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class… emptySet(), \"episodeId\")");
        this.nullableIntAdapter = adapter;
        JsonAdapter<String> textAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "text");
        Intrinsics.checkNotNullExpressionValue(textAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"text\")");
        this.stringAdapter = textAdapter;
    }

    @Override
    public CommentRequest fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // -1 sets every bit, so each id counts as defaulted until its key is read.
            int mask = -1;
            Integer episodeId = null;
            Integer serieId = null;
            Integer magazineId = null;
            Integer commentId = null;
            String text = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    // A JSON null id is kept as null and still clears its bit, so it overrides the
                    // default instead of falling back to it.
                    episodeId = this.nullableIntAdapter.fromJson(reader);
                    // a cleared bit tells the defaults constructor that the value was read
                    mask &= (int) 4294967294L;
                } else if (selectName == 1) {
                    serieId = this.nullableIntAdapter.fromJson(reader);
                    // (int)4294967293L is -3, which clears bit 1; the four ids clear with -2, -3,
                    // -5 and -9 in turn. For {"serieId":5,"text":"hi"} the mask ends as -1 & -3 =
                    // -3, so episodeId, magazineId and commentId keep their defaults and serieId
                    // is 5.
                    mask &= (int) 4294967293L;
                } else if (selectName == 2) {
                    magazineId = this.nullableIntAdapter.fromJson(reader);
                    mask &= (int) 4294967291L;
                } else if (selectName == 3) {
                    commentId = this.nullableIntAdapter.fromJson(reader);
                    mask &= (int) 4294967287L;
                } else if (selectName == 4) {
                    // text has no default, so a JSON null fails here and an absent key fails after
                    // the loop.
                    text = this.stringAdapter.fromJson(reader);
                    if (text == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("text", "text", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"tex…ext\",\n            reader)");
                        throw unexpectedNull;
                    }
                }
            }
            reader.endObject();
            Constructor<CommentRequest> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types are four Integer ids, then the String text, then the int
                // mask, then the marker; this order must match the seven-slot argument array
                // below.
                Constructor<CommentRequest> declaredConstructor = CommentRequest.class.getDeclaredConstructor(Integer.class, Integer.class, Integer.class, Integer.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "CommentRequest::class.ja…his.constructorRef = it }");
                constructor = declaredConstructor;
            }
            Object[] objArr = new Object[7];
            objArr[0] = episodeId;
            objArr[1] = serieId;
            objArr[2] = magazineId;
            objArr[3] = commentId;
            // The ids are placed in the array first and may be null; a missing text abandons the
            // array and throws instead.
            if (text != null) {
                objArr[4] = text;
                objArr[5] = mask;
                // Slot 6 fills the marker parameter with null.
                objArr[6] = null;
                CommentRequest newInstance = constructor.newInstance(objArr);
                Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…mask0,\n        null\n    )");
                return newInstance;
            }
            JsonDataException missingProperty = Util.missingProperty("text", "text", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"text\", \"text\", reader)");
            throw missingProperty;
        } catch (Throwable throwable) {
            // Lets checked exceptions from reading or reflection, including an
            // InvocationTargetException from the constructor, pass through a method that declares
            // none.
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, CommentRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("episodeId");
        // A null id is handed to the nullable adapter as it is, the same as in fromJson.
        this.nullableIntAdapter.toJson(writer, value.getEpisodeId());
        writer.name("serieId");
        this.nullableIntAdapter.toJson(writer, value.getSerieId());
        writer.name("magazineId");
        this.nullableIntAdapter.toJson(writer, value.getMagazineId());
        writer.name("commentId");
        this.nullableIntAdapter.toJson(writer, value.getCommentId());
        writer.name("text");
        this.stringAdapter.toJson(writer, value.getText());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 36 is the exact length: 21 for "GeneratedJsonAdapter(", 14 for "CommentRequest" and 1
        // for the parenthesis.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CommentRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T means the original throwable is thrown as it is, and the
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
