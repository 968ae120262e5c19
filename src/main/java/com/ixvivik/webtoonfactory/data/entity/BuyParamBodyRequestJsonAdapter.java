/*
 * Converts BuyParamBodyRequest to and from a JSON object with the single key "platform". fromJson
 * records in an int mask whether that key was read. It then builds the object through a reflective
 * constructor that takes the value, the mask and a marker argument. The constructor is looked up
 * once and cached in a volatile field. An input without "platform" still yields an instance, while
 * an explicit JSON null for it is an error.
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

public final class BuyParamBodyRequestJsonAdapter extends JsonAdapter<BuyParamBodyRequest> {
    /**
     * Cached on the first fromJson call; it is volatile so a constructor stored by one thread is
     * seen by others, and a race between first calls only repeats the lookup.
     */
    private volatile Constructor<BuyParamBodyRequest> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public BuyParamBodyRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("platform");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"platform\")");
        this.options = options;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "platform");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…ySet(),\n      \"platform\")");
        this.stringAdapter = adapter;
    }

    @Override
    public BuyParamBodyRequest fromJson(JsonReader reader) {
        // The whole body sits in a try block so that checked exceptions from reading and from
        // reflection can leave, through rethrow, a method that declares none.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String platform = null;
            // -1 has every bit set, which means the parameter takes its default until a value is
            // read.
            int mask = -1;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    platform = this.stringAdapter.fromJson(reader);
                    if (platform == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("platform", "platform", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"pla…      \"platform\", reader)");
                        throw unexpectedNull;
                    }
                    // a cleared bit tells the defaults constructor that the value was read
                    mask &= (int) 4294967294L;
                }
            }
            // No missing-property check follows: when the key was absent, platform stays null and
            // bit 0 stays set, so the constructor is told to use its default.
            reader.endObject();
            Constructor<BuyParamBodyRequest> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types are the field, then the int mask, then the marker type; they
                // must match the argument array below in count and order.
                Constructor<BuyParamBodyRequest> declaredConstructor = BuyParamBodyRequest.class.getDeclaredConstructor(String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "BuyParamBodyRequest::cla…tructorRef =\n        it }");
                constructor = declaredConstructor;
            }
            // The trailing null fills the marker parameter; as an example, reading platform turns
            // the mask from -1 into -2, since (int)4294967294L is -2, every bit except bit 0.
            Object[] objArr = {platform, mask, null};
            BuyParamBodyRequest newInstance = constructor.newInstance(objArr);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…mask0,\n        null\n    )");
            return newInstance;
        } catch (Throwable throwable) {
            // Exceptions pass on unchanged, including any InvocationTargetException that
            // newInstance wraps around a failure inside the constructor.
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, BuyParamBodyRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("platform");
        this.stringAdapter.toJson(writer, value.getPlatform());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for "BuyParamBodyRequest" and
        // 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("BuyParamBodyRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the inferred type parameter throws the original throwable as it is; the
        // RuntimeException return type exists only so that callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
