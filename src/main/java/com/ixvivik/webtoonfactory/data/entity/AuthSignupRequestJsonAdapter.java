/*
 * Converts AuthSignupRequest to and from a JSON object with the keys "email", "password" and
 * "pseudo". The constructor prepares a key table and one String adapter, which fromJson and toJson
 * share for all three fields. fromJson accepts the keys in any order and skips keys it does not
 * know. It builds the object only after the whole JSON object has been read and each field has
 * been found with a non-null value. toJson writes the three keys back in a fixed order.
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

public final class AuthSignupRequestJsonAdapter extends JsonAdapter<AuthSignupRequest> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public AuthSignupRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The option order fixes the indexes that selectName returns: 0 is email, 1 is password
        // and 2 is pseudo, so reordering these names means reordering the branches in fromJson
        // too.
        JsonReader.Options options = JsonReader.Options.of("email", "password", "pseudo");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"e…l\", \"password\", \"pseudo\")");
        this.options = options;
        // One String adapter serves all three fields, although it is requested under the field
        // name "email".
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "email");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(),\n      \"email\")");
        this.stringAdapter = adapter;
    }

    @Override
    public AuthSignupRequest fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String email = null;
        String password = null;
        String nickname = null;
        while (reader.hasNext()) {
            // selectName gives the index of a matching option, or -1 for any other key; an unknown
            // key has both its name and its value skipped, so extra keys in the input do not break
            // parsing.
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                // A repeated key overwrites the earlier value; an explicit JSON null fails here at
                // once, before the missing-property checks are reached.
                email = this.stringAdapter.fromJson(reader);
                if (email == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("email", "email", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"ema…ail\",\n            reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 1) {
                password = this.stringAdapter.fromJson(reader);
                if (password == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("password", "password", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"pas…      \"password\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 2) {
                nickname = this.stringAdapter.fromJson(reader);
                if (nickname == null) {
                    // The error names the field "nickname" and the JSON key "pseudo" separately,
                    // since the two differ.
                    JsonDataException unexpectedNull = Util.unexpectedNull("nickname", "pseudo", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"nic…        \"pseudo\", reader)");
                    throw unexpectedNull;
                }
            }
        }
        reader.endObject();
        // These checks run only after endObject, so an absent key is reported as missing; they go
        // in field order, so when several keys are absent the error names email.
        if (email == null) {
            JsonDataException missingProperty = Util.missingProperty("email", "email", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"email\", \"email\", reader)");
            throw missingProperty;
        }
        if (password == null) {
            JsonDataException missingProperty = Util.missingProperty("password", "password", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"pa…ord\", \"password\", reader)");
            throw missingProperty;
        }
        if (nickname == null) {
            JsonDataException missingProperty = Util.missingProperty("nickname", "pseudo", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"nickname\", \"pseudo\", reader)");
            throw missingProperty;
        }
        return new AuthSignupRequest(email, password, nickname);
    }

    @Override
    public void toJson(JsonWriter writer, AuthSignupRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused rather than written as JSON null; the message points callers to
        // nullSafe() for nullable use.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("email");
        this.stringAdapter.toJson(writer, value.getEmail());
        writer.name("password");
        this.stringAdapter.toJson(writer, value.getPassword());
        // The nickname is written under "pseudo", the same key fromJson reads it from, so a
        // written object reads back equal.
        writer.name("pseudo");
        this.stringAdapter.toJson(writer, value.getNickname());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity 39 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 17 for "AuthSignupRequest" and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AuthSignupRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
