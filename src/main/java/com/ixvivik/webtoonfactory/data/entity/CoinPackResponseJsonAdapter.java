/*
 * Converts CoinPackResponse to and from a JSON object with the keys "storeId", "coins",
 * "currentPrice" and "originalPrice". Only storeId is required and must be a non-null string; the
 * other three may be absent or null. fromJson tracks in an int mask which optional keys appeared.
 * It passes that mask, the values and a marker argument to a reflective constructor, looked up
 * once and cached in a volatile field, so that absent keys take their constructor defaults. toJson
 * writes all four keys in a fixed order.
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

public final class CoinPackResponseJsonAdapter extends JsonAdapter<CoinPackResponse> {
    /**
     * Filled on the first fromJson call; it is volatile so other threads see the cached
     * constructor, and a race only costs a repeated lookup.
     */
    private volatile Constructor<CoinPackResponse> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public CoinPackResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is storeId, 1 is coins, 2 is currentPrice and 3 is originalPrice; these indexes
        // also fix which mask bit each optional field clears.
        JsonReader.Options options = JsonReader.Options.of("storeId", "coins", "currentPrice", "originalPrice");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"s…tPrice\", \"originalPrice\")");
        this.options = options;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "storeId");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…tySet(),\n      \"storeId\")");
        this.stringAdapter = adapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "coins");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class…     emptySet(), \"coins\")");
        this.nullableIntAdapter = intAdapter;
        // Same type as stringAdapter, but its results are passed on without a null check, which is
        // what lets both prices be null.
        JsonAdapter<String> nullableAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "currentPrice");
        Intrinsics.checkNotNullExpressionValue(nullableAdapter, "moshi.adapter(String::cl…ptySet(), \"currentPrice\")");
        this.nullableStringAdapter = nullableAdapter;
    }

    @Override
    public CoinPackResponse fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Every bit starts set, so each optional parameter is defaulted until read; storeId
            // gets no bit because it has no default and must be read.
            int mask = -1;
            String storeId = null;
            Integer coins = null;
            String currentPrice = null;
            String originalPrice = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    storeId = this.stringAdapter.fromJson(reader);
                    if (storeId == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("storeId", "storeId", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"sto…       \"storeId\", reader)");
                        throw unexpectedNull;
                    }
                } else if (selectName == 1) {
                    // An explicit JSON null is accepted here and still clears the bit, so coins
                    // reaches the constructor as a real null instead of the default; only an
                    // absent key keeps the default.
                    coins = this.nullableIntAdapter.fromJson(reader);
                    // a cleared bit tells the defaults constructor that the value was read
                    mask &= (int) 4294967293L;
                } else if (selectName == 2) {
                    currentPrice = this.nullableStringAdapter.fromJson(reader);
                    // (int)4294967291L is -5, every bit except bit 2; coins uses -3 for bit 1 and
                    // originalPrice uses -9 for bit 3. For input holding only storeId and coins,
                    // mask = -1 & -3 = -3, so bits 2 and 3 stay set and both prices take their
                    // defaults.
                    mask &= (int) 4294967291L;
                } else if (selectName == 3) {
                    originalPrice = this.nullableStringAdapter.fromJson(reader);
                    mask &= (int) 4294967287L;
                }
            }
            reader.endObject();
            Constructor<CoinPackResponse> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types are the four fields, then the int mask, then the marker;
                // they must line up with the six-slot argument array built below.
                Constructor<CoinPackResponse> declaredConstructor = CoinPackResponse.class.getDeclaredConstructor(String.class, Integer.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "CoinPackResponse::class.…tructorRef =\n        it }");
                constructor = declaredConstructor;
            }
            Object[] objArr = new Object[6];
            // The storeId check comes after the constructor lookup, so a missing storeId still
            // caches the constructor but builds no instance and throws a missing-property error
            // instead.
            if (storeId != null) {
                objArr[0] = storeId;
                objArr[1] = coins;
                objArr[2] = currentPrice;
                objArr[3] = originalPrice;
                objArr[4] = mask;
                // Slot 5 is the marker parameter and is passed as null.
                objArr[5] = null;
                CoinPackResponse newInstance = constructor.newInstance(objArr);
                Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…mask0,\n        null\n    )");
                return newInstance;
            }
            JsonDataException missingProperty = Util.missingProperty("storeId", "storeId", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"storeId\", \"storeId\", reader)");
            throw missingProperty;
        } catch (Throwable throwable) {
            // Checked exceptions from reading or reflection leave unchanged, including an
            // InvocationTargetException that wraps a failure inside the constructor.
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, CoinPackResponse value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected before anything is written, rather than being emitted as JSON
        // null.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("storeId");
        this.stringAdapter.toJson(writer, value.getStoreId());
        writer.name("coins");
        // A null coins or price is handed to the nullable adapters as it is.
        this.nullableIntAdapter.toJson(writer, value.getCoins());
        writer.name("currentPrice");
        this.nullableStringAdapter.toJson(writer, value.getCurrentPrice());
        writer.name("originalPrice");
        this.nullableStringAdapter.toJson(writer, value.getOriginalPrice());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for "CoinPackResponse" and 1
        // for the parenthesis.
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CoinPackResponse");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the inferred type parameter lets the original throwable propagate untouched;
        // the declared RuntimeException return only enables the throw rethrow(...) form.
        throw (T) thrown;
    }
}
