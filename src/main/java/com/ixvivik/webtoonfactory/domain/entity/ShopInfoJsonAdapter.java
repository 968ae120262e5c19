/*
 * Converts shop data between a JSON object and a ShopInfo through Moshi, with a required list of
 * CoinPack under androidProducts and a nullable bannerUrl string. The constructor resolves one
 * delegate adapter per property from the given Moshi instance, and fromJson and toJson hand each
 * value to those delegates. Reading accepts keys in any order and records in a bit mask whether
 * bannerUrl appeared. It then builds the result through ShopInfo's default-argument constructor,
 * which is looked up by reflection once and cached.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ShopInfoJsonAdapter extends JsonAdapter<ShopInfo> {
    /**
     * Key order fixes the indexes selectName returns: 0 for androidProducts, 1 for bannerUrl and
     * -1 for any other key.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<List<CoinPack>> listOfCoinPackAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Filled lazily by the first fromJson call. It is volatile so a lookup made on one thread is
     * seen by others, and two threads racing only repeat the same lookup.
     */
    private volatile Constructor<ShopInfo> constructorRef;

    public ShopInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("androidProducts", "bannerUrl");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"a\u2026idProducts\", \"bannerUrl\")");
        this.options = readerOptions;
        JsonAdapter<List<CoinPack>> listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, CoinPack.class), SetsKt.emptySet(), "androidProducts");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP\u2026\n      \"androidProducts\")");
        this.listOfCoinPackAdapter = listJsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "bannerUrl");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl\u2026 emptySet(), \"bannerUrl\")");
        this.nullableStringAdapter = stringJsonAdapter;
    }

    @Override
    public ShopInfo fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();

            List<CoinPack> androidProducts = null;
            String bannerUrl = null;

            // Each cleared bit marks a parameter that was present in the JSON.
            int __mask = -1;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown keys and their values are skipped rather than failing the parse.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        androidProducts = this.listOfCoinPackAdapter.fromJson(reader);
                        // An explicit JSON null for the list is rejected here, while an absent key
                        // is caught after the loop by the missing-property check. A repeated key
                        // overwrites the earlier value.
                        if (androidProducts == null) {
                            JsonDataException unexpectedNull =
                                Util.unexpectedNull("androidProducts", "androidProducts", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"and\u2026androidProducts\", reader)");
                            throw unexpectedNull;
                        }
                        continue;
                    case 1:
                        bannerUrl = this.nullableStringAdapter.fromJson(reader);
                        // Clears bit 1, the bannerUrl slot, even when the value read is null, so
                        // an explicit null is kept. An absent key leaves the bit set so the
                        // constructor uses the property's default; e.g. the mask goes from -1 to
                        // -3 when the key is present.
                        __mask &= 0xFFFFFFFD;
                        continue;
                }
            }
            reader.endObject();
            Constructor<ShopInfo> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                // Parameters are the two properties, then the int mask, then the marker type that
                // sets this constructor apart from the plain one.
                localConstructor = ShopInfo.class.getDeclaredConstructor(List.class, String.class,
                    int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
                Intrinsics.checkNotNullExpressionValue(localConstructor, "ShopInfo::class.java.get\u2026tructorRef =\n        it }");
            }
            // Slots follow that parameter order, and the marker slot is passed as null.
            Object[] arrayOfObject = new Object[4];
            if (androidProducts == null) {
                JsonDataException missingProperty = Util.missingProperty("androidProducts", "androidProducts", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"an\u2026androidProducts\", reader)");
                throw missingProperty;
            }
            arrayOfObject[0] = androidProducts;
            arrayOfObject[1] = bannerUrl;
            arrayOfObject[2] = __mask;
            Object object = null;
            arrayOfObject[3] = object;
            ShopInfo newInstance = localConstructor.newInstance(arrayOfObject);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
            return newInstance;
        } catch (Throwable thrown) {
            // Catching Throwable also takes the checked reflection exceptions from
            // getDeclaredConstructor and newInstance, plus the JsonDataExceptions thrown above,
            // and rethrows each unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ShopInfo value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null instance is rejected rather than written as JSON null; callers that need null
        // output wrap the adapter with nullSafe().
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("androidProducts");
        this.listOfCoinPackAdapter.toJson(writer, value.getAndroidProducts());
        writer.name("bannerUrl");
        this.nullableStringAdapter.toJson(writer, value.getBannerUrl());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 30 is exactly the 21 characters of the prefix, plus 8 for the type name and 1
        // for the closing parenthesis.
        StringBuilder sB = new StringBuilder(30);
        sB.append("GeneratedJsonAdapter(").append("ShopInfo").append(')');
        String sB2 = sB.toString();
        Intrinsics.checkNotNullExpressionValue(sB2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sB2;
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
