/*
 * Converts between the JSON object {"genres": [...]} and OnBoardingSerieRequest using Moshi. The
 * constructor prepares a name table holding only the key "genres" and asks the supplied Moshi
 * instance for a List<GenreEnum> adapter. fromJson and toJson both hand the array itself to that
 * list adapter, so how each genre is encoded depends on the adapter Moshi supplies for GenreEnum.
 * Reading fails with a JsonDataException when "genres" is null or absent, and ignores every other
 * key.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.ixvivik.webtoonfactory.domain.entity.GenreEnum;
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

public final class OnBoardingSerieRequestJsonAdapter extends JsonAdapter<OnBoardingSerieRequest> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<GenreEnum>> listOfGenreEnumAdapter;

    public OnBoardingSerieRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Options pre-encodes the key so selectName can match it without building a String; index
        // 0 stands for "genres".
        JsonReader.Options of2 = JsonReader.Options.of("genres");
        Intrinsics.checkNotNullExpressionValue(of2, "JsonReader.Options.of(\"genres\")");
        this.options = of2;
        // Types.newParameterizedType builds the runtime type List<GenreEnum>, which Moshi needs in
        // order to choose a collection adapter; the empty set means no qualifier annotations, and
        // "genres" is the name used in Moshi's error paths.
        JsonAdapter<List<GenreEnum>> adapter = moshi.adapter(Types.newParameterizedType(List.class, GenreEnum.class), SetsKt.emptySet(), "genres");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…ptySet(),\n      \"genres\")");
        this.listOfGenreEnumAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public OnBoardingSerieRequest fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<GenreEnum> list = null;
        // Keys may come in any order; if "genres" appears twice, the later value replaces the
        // earlier one.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    list = this.listOfGenreEnumAdapter.fromJson(reader);
                    if (list == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("genres", "genres", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"gen…        \"genres\", reader)");
                        throw unexpectedNull;
                    }
                } else {
                    continue;
                }
            } else {
                // Unknown keys give -1 and are skipped together with their whole value, nested
                // structures included, so extra fields from the server don't stop parsing.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // An empty object {} leaves list null and ends in missingProperty below.
        if (list != null) {
            return new OnBoardingSerieRequest(list);
        }
        JsonDataException missingProperty = Util.missingProperty("genres", "genres", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"genres\", \"genres\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, OnBoardingSerieRequest value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused with a NullPointerException; callers that need to write null
        // must wrap this adapter with nullSafe(), as the message says.
        Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("genres");
        this.listOfGenreEnumAdapter.toJson(writer, value_.getGenres());
        writer.endObject();
    }

    public String toString() {
        // 44 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 22 for the
        // class name and 1 for ")".
        StringBuilder sb = new StringBuilder(44);
        sb.append("GeneratedJsonAdapter(");
        sb.append("OnBoardingSerieRequest");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
