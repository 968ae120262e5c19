/*
 * Converts ReadingsResponse to and from the JSON object {"readings": [...]}. The constructor
 * builds a one-key option table and asks Moshi for a List<ReadingProgress> adapter, which carries
 * each element both ways. Parsing keeps only the "readings" value, skips other keys, and throws a
 * JsonDataException if that value is null or never appears.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.ixvivik.webtoonfactory.domain.entity.ReadingProgress;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ReadingsResponseJsonAdapter extends JsonAdapter<ReadingsResponse> {
    private final JsonAdapter<List<ReadingProgress>> listOfReadingProgressAdapter;
    private final JsonReader.Options options;

    public ReadingsResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 of this table is the only name selectName can match.
        JsonReader.Options of2 = JsonReader.Options.of("readings");
        Intrinsics.checkNotNullExpressionValue(of2, "JsonReader.Options.of(\"readings\")");
        this.options = of2;
        // The parameterized List<ReadingProgress> type lets Moshi build a list adapter that
        // delegates to whatever adapter it holds for ReadingProgress.
        JsonAdapter<List<ReadingProgress>> adapter = moshi.adapter(Types.newParameterizedType(List.class, ReadingProgress.class), SetsKt.emptySet(), "readings");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…  emptySet(), \"readings\")");
        this.listOfReadingProgressAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ReadingsResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<ReadingProgress> list = null;
        // When "readings" occurs more than once, the last array read is the one kept.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    list = this.listOfReadingProgressAdapter.fromJson(reader);
                    // A JSON null here fails immediately instead of producing a response with no
                    // list.
                    if (list == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("readings", "readings", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"rea…ngs\", \"readings\", reader)");
                        throw unexpectedNull;
                    }
                } else {
                    continue;
                }
            } else {
                // Unrecognised names and their values are consumed so the loop can move on to the
                // next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // For {} the list is still null, and the missingProperty branch below runs.
        if (list != null) {
            return new ReadingsResponse(list);
        }
        JsonDataException missingProperty = Util.missingProperty("readings", "readings", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"re…ngs\", \"readings\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ReadingsResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null input throws a NullPointerException; wrap the adapter with nullSafe() to write
        // null.
        Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("readings");
        this.listOfReadingProgressAdapter.toJson(writer, value_.getReadings());
        writer.endObject();
    }

    public String toString() {
        // 38 characters exactly: 21 for "GeneratedJsonAdapter(", 16 for "ReadingsResponse" and 1
        // for ")".
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ReadingsResponse");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
