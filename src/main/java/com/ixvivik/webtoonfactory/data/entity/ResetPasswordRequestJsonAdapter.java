/*
 * Turns the JSON object {"email": "..."} into a ResetPasswordRequest and back with Moshi. The
 * constructor sets up a one-key name table and a String adapter from the Moshi instance. fromJson
 * accepts keys in any order, discards unknown ones, and builds the request only when "email" holds
 * a non-null string; toJson writes just that one key.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordRequestJsonAdapter extends JsonAdapter<ResetPasswordRequest> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public ResetPasswordRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Only "email" is matched; it is index 0.
        JsonReader.Options of2 = JsonReader.Options.of("email");
        Intrinsics.checkNotNullExpressionValue(of2, "JsonReader.Options.of(\"email\")");
        this.options = of2;
        // The field name "email" passed here appears in the path of any error Moshi reports for
        // this value.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "email");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(),\n      \"email\")");
        this.stringAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ResetPasswordRequest fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String str = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // If "email" appears twice, the second string replaces the first.
                    str = this.stringAdapter.fromJson(reader);
                    // A null from the string adapter is turned into an unexpectedNull error that
                    // names the field.
                    if (str == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("email", "email", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"ema…ail\",\n            reader)");
                        throw unexpectedNull;
                    }
                } else {
                    continue;
                }
            } else {
                // Both the unknown name and its value must be skipped, or the reader would try to
                // read the value as the next name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // No email key at all, including the empty object {}, leads to missingProperty below.
        if (str != null) {
            return new ResetPasswordRequest(str);
        }
        JsonDataException missingProperty = Util.missingProperty("email", "email", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"email\", \"email\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ResetPasswordRequest value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing null fails with a NullPointerException unless the adapter is wrapped with
        // nullSafe().
        Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("email");
        this.stringAdapter.toJson(writer, value_.getEmail());
        writer.endObject();
    }

    public String toString() {
        // 21 + 20 + 1 = 42, the length of the finished string.
        StringBuilder sb = new StringBuilder(42);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ResetPasswordRequest");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
