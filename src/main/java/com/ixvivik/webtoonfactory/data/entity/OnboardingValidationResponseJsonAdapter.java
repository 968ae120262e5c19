/*
 * Reads and writes OnboardingValidationResponse as a JSON object with the keys "done" and "coins".
 * The constructor takes a boolean adapter and an int adapter from the Moshi instance and a name
 * table for the two keys. fromJson loops over the object's entries, stores each known value in a
 * box that starts out null, and after endObject requires both boxes to be filled before calling
 * the constructor. toJson emits "done" and then "coins", always both.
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

public final class OnboardingValidationResponseJsonAdapter extends JsonAdapter<OnboardingValidationResponse> {
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonReader.Options options;

    public OnboardingValidationResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Table positions matter: 0 maps to "done" and 1 to "coins" in the branches below.
        JsonReader.Options of2 = JsonReader.Options.of("done", "coins");
        Intrinsics.checkNotNullExpressionValue(of2, "JsonReader.Options.of(\"done\", \"coins\")");
        this.options = of2;
        JsonAdapter<Boolean> adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "done");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c…emptySet(),\n      \"done\")");
        this.booleanAdapter = adapter;
        // Integer.TYPE asks Moshi for the primitive int adapter; "coins" is the name shown in
        // error paths.
        JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "coins");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Int::class…ava, emptySet(), \"coins\")");
        this.intAdapter = adapter2;
    }

    @Override
    public OnboardingValidationResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // A null box after the loop means the key never appeared.
        Boolean bool = null;
        Integer num = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // Names outside the table are dropped along with their values, so unknown fields are
            // tolerated.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName != 0) {
                if (selectName == 1) {
                    // A repeated "coins" key overwrites the earlier value.
                    Integer fromJson = this.intAdapter.fromJson(reader);
                    if (fromJson != null) {
                        num = fromJson;
                    } else {
                        JsonDataException unexpectedNull = Util.unexpectedNull("coins", "coins", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"coi…ins\",\n            reader)");
                        throw unexpectedNull;
                    }
                } else {
                    continue;
                }
            } else {
                // The "done" key, index 0, ends up here.
                Boolean fromJson2 = this.booleanAdapter.fromJson(reader);
                if (fromJson2 != null) {
                    bool = fromJson2;
                } else {
                    JsonDataException unexpectedNull2 = Util.unexpectedNull("done", "done", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "Util.unexpectedNull(\"don…one\",\n            reader)");
                    throw unexpectedNull2;
                }
            }
        }
        // endObject must come before the checks so the reader has consumed the closing brace even
        // when a field turns out to be missing.
        reader.endObject();
        // The checks run in a fixed order, so an object missing both fields names "done" in the
        // exception, and {"done":false} names "coins".
        if (bool == null) {
            JsonDataException missingProperty = Util.missingProperty("done", "done", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"done\", \"done\", reader)");
            throw missingProperty;
        } else if (num != null) {
            return new OnboardingValidationResponse(bool.booleanValue(), num.intValue());
        } else {
            JsonDataException missingProperty2 = Util.missingProperty("coins", "coins", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "Util.missingProperty(\"coins\", \"coins\", reader)");
            throw missingProperty2;
        }
    }

    @Override
    public void toJson(JsonWriter writer, OnboardingValidationResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null response can't be written directly; nullSafe() must be used instead, as the
        // message says.
        Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("done");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getDone()));
        writer.name("coins");
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getCoins()));
        writer.endObject();
    }

    public String toString() {
        // 50 = 21 + 28 + 1, the lengths of "GeneratedJsonAdapter(", the class name and ")".
        StringBuilder sb = new StringBuilder(50);
        sb.append("GeneratedJsonAdapter(");
        sb.append("OnboardingValidationResponse");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
