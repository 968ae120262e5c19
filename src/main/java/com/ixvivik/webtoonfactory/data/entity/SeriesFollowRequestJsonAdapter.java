/*
 * Converts a SeriesFollowRequest to and from a JSON object whose only known key is "ids", with the
 * list itself handled by a Moshi List<Integer> adapter. Reading looks up each key in a prebuilt
 * options table, skips unknown keys, and fails on a null or missing "ids". Writing always emits
 * exactly one "ids" entry.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class SeriesFollowRequestJsonAdapter extends JsonAdapter<SeriesFollowRequest> {

    /**
     * Holds the single name "ids", so selectName returns 0 for it and -1 for any other key.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<List<Integer>> listOfIntAdapter;

    public SeriesFollowRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("ids");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"ids\")");
        this.options = of;
        // Builds the List<Integer> type at runtime and asks Moshi for its adapter with no
        // qualifier annotations; "ids" is the field name Moshi uses in lookup error messages.
        JsonAdapter<List<Integer>> adapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), SetsKt.emptySet(), "ids");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026\n      emptySet(), \"ids\")");
        this.listOfIntAdapter = adapter;
    }

    @Override
    public SeriesFollowRequest fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Stays null until an "ids" key is read, which lets the missing-key check after the loop
        // tell "absent" from "present".
        List<Integer> list = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // Unknown keys and their values are skipped whole, so {"ids":[1,2],"x":{"y":3}} still
            // yields ids [1,2].
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                List<Integer> fromJson  = this.listOfIntAdapter.fromJson(reader);
                if (fromJson == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("ids", "ids",
                    reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"ids\", \"ids\",\n            reader)");
                    throw unexpectedNull;
                }
                // If "ids" appears twice, each read replaces the last, so the final occurrence
                // wins.
                list = fromJson;
            }
        }
        reader.endObject();
        // An object without "ids", such as {}, ends here with a missing-property error instead of
        // a request built from null.
        if (list == null) {
            JsonDataException missingProperty = Util.missingProperty("ids", "ids", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"ids\", \"ids\", reader)");
            throw missingProperty;
        }
        return new SeriesFollowRequest(list);
    }

    @Override
    public void toJson(JsonWriter writer, SeriesFollowRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null request is rejected with a message pointing to nullSafe(), so nullable values
        // need the wrapped adapter.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("ids");
        this.listOfIntAdapter.toJson(writer, value.getIds());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Produces the text GeneratedJsonAdapter(SeriesFollowRequest).
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SeriesFollowRequest");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb2;
    }
}
