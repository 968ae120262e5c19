/*
 * Converts CoinPackPurchaseRequest to and from a JSON object with the keys "productId" and
 * "token". The constructor builds the key table and one String adapter, which fromJson and toJson
 * share for both fields. fromJson reads the keys in any order and skips unknown ones. It
 * constructs the object only once the JSON object has ended and both values are present and
 * non-null. toJson writes both keys in a fixed order.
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

public final class CoinPackPurchaseRequestJsonAdapter extends JsonAdapter<CoinPackPurchaseRequest> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public CoinPackPurchaseRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is productId and index 1 is token; the branches in fromJson depend on this
        // order.
        JsonReader.Options options = JsonReader.Options.of("productId", "token");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"productId\", \"token\")");
        this.options = options;
        // The same String adapter also reads and writes token, although it is requested under
        // "productId".
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "productId");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…Set(),\n      \"productId\")");
        this.stringAdapter = adapter;
    }

    @Override
    public CoinPackPurchaseRequest fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String productId = null;
        String token = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // An unknown key loses both its name and its value, so extra fields in the input are
            // ignored.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                // A repeated key overwrites the earlier value; an explicit JSON null fails here at
                // once instead of at the missing-property check.
                productId = this.stringAdapter.fromJson(reader);
                if (productId == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("productId", "productId", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"pro…     \"productId\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 1) {
                token = this.stringAdapter.fromJson(reader);
                if (token == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("token", "token", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"tok…ken\",\n            reader)");
                    throw unexpectedNull;
                }
            }
        }
        reader.endObject();
        // productId is checked first, so when both keys are absent the error names productId.
        if (productId == null) {
            JsonDataException missingProperty = Util.missingProperty("productId", "productId", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"pr…Id\", \"productId\", reader)");
            throw missingProperty;
        } else if (token != null) {
            return new CoinPackPurchaseRequest(productId, token);
        } else {
            JsonDataException missingProperty = Util.missingProperty("token", "token", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"token\", \"token\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter writer, CoinPackPurchaseRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused, not written as JSON null; nullSafe() is the way to handle
        // nullable values.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("productId");
        this.stringAdapter.toJson(writer, value.getProductId());
        writer.name("token");
        this.stringAdapter.toJson(writer, value.getToken());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 45 is the exact length: 21 for "GeneratedJsonAdapter(", 23 for "CoinPackPurchaseRequest"
        // and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CoinPackPurchaseRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
