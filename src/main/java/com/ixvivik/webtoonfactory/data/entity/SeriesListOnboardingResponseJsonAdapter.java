/*
 * Maps SeriesListOnboardingResponse to and from a JSON object whose one used key, "series", holds
 * an array of Serie. The constructor gets a List<Serie> adapter from Moshi along with a name table
 * for the key, and both directions delegate the array to that adapter. Other keys are skipped when
 * reading, and a null or absent "series" makes fromJson throw a JsonDataException.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.ixvivik.webtoonfactory.domain.entity.Serie;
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

public final class SeriesListOnboardingResponseJsonAdapter extends JsonAdapter<SeriesListOnboardingResponse> {
    private final JsonAdapter<List<Serie>> listOfSerieAdapter;
    private final JsonReader.Options options;

    public SeriesListOnboardingResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The name table has one entry, so a match gives index 0.
        JsonReader.Options of2 = JsonReader.Options.of("series");
        Intrinsics.checkNotNullExpressionValue(of2, "JsonReader.Options.of(\"series\")");
        this.options = of2;
        // Moshi resolves the List<Serie> type built here to a collection adapter that uses its
        // Serie adapter for each element.
        JsonAdapter<List<Serie>> adapter = moshi.adapter(Types.newParameterizedType(List.class, Serie.class), SetsKt.emptySet(), "series");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…ptySet(),\n      \"series\")");
        this.listOfSerieAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SeriesListOnboardingResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<Serie> list = null;
        // Entries are read in whatever order they arrive; a repeated "series" key keeps the last
        // array.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    list = this.listOfSerieAdapter.fromJson(reader);
                    // A JSON null for the array is rejected here rather than passed to the
                    // constructor.
                    if (list == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("series", "series", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"ser…        \"series\", reader)");
                        throw unexpectedNull;
                    }
                } else {
                    continue;
                }
            } else {
                // Unknown keys and their full values are consumed and ignored.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The list is still null only if the key never appeared, as in {}, which falls through to
        // missingProperty.
        if (list != null) {
            return new SeriesListOnboardingResponse(list);
        }
        JsonDataException missingProperty = Util.missingProperty("series", "series", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"series\", \"series\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SeriesListOnboardingResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null responses throw a NullPointerException here; nullSafe() is required to write null.
        Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("series");
        this.listOfSerieAdapter.toJson(writer, value_.getSeries());
        writer.endObject();
    }

    public String toString() {
        // 50 = 21 for "GeneratedJsonAdapter(" + 28 for the class name + 1 for ")".
        StringBuilder sb = new StringBuilder(50);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SeriesListOnboardingResponse");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
