/*
 * Converts between a JSON object with the keys "androidProducts" and "bannerUrl" and a
 * ShopInfoResponse. The product list is required, while the banner URL may be null or absent.
 * Because bannerUrl can fall back to a constructor default, fromJson records in a bit mask which
 * fields were read. It then builds the object through a reflective constructor that takes that
 * mask plus a marker argument, and caches the constructor in a volatile field after the first
 * lookup. Every failure is rethrown unchanged through rethrowUnchecked, which lets fromJson
 * declare no checked exceptions. toJson writes both keys, passing a null banner URL to the
 * nullable string adapter.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * GeneratedJsonAdapter for {@link ShopInfoResponse}.
 */
public final class ShopInfoResponseJsonAdapter extends JsonAdapter<ShopInfoResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<CoinPackResponse>> listOfCoinPackResponseAdapter;

  /**
   * Unlike the list adapter, its results are accepted even when null, because bannerUrl is
   * nullable.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * Filled on the first successful lookup in fromJson. It is volatile so other threads see the
   * stored reference; a race only repeats the lookup of the same constructor.
   */
  private volatile Constructor<ShopInfoResponse> constructorRef;

  public ShopInfoResponseJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("androidProducts", "bannerUrl");
    Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"a\u2026idProducts\", \"bannerUrl\")");
    this.options = options;
    JsonAdapter<List<CoinPackResponse>> listOfCoinPackResponseAdapter =
            moshi.adapter(Types.newParameterizedType(List.class, CoinPackResponse.class),
        SetsKt.emptySet(), "androidProducts");
    Intrinsics.checkNotNullExpressionValue(listOfCoinPackResponseAdapter, "moshi.adapter(Types.newP\u2026Set(), \"androidProducts\")");
    this.listOfCoinPackResponseAdapter = listOfCoinPackResponseAdapter;
    JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "bannerUrl");
    Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl\u2026 emptySet(), \"bannerUrl\")");
    this.nullableStringAdapter = nullableStringAdapter;
  }

  @Override
  public ShopInfoResponse fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      List<CoinPackResponse> androidProducts = null;
      String bannerUrl = null;
      // Each set bit marks a constructor parameter whose default should be used, so -1 (all bits
      // set) starts by assuming every default. Clearing bit 1, the second parameter (bannerUrl),
      // gives -3 whenever the key appears, even with a JSON null. An explicit null is therefore
      // kept rather than replaced by the default.
      int mask = -1;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          case -1:
            // Unknown keys and their values are skipped without error.
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            androidProducts = listOfCoinPackResponseAdapter.fromJson(reader);
            // A JSON null for the product list fails at once. An absent key is caught after the
            // constructor lookup.
            if (androidProducts == null) {
              JsonDataException unexpectedNull = Util.unexpectedNull("androidProducts", "androidProducts", reader);
              Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"and\u2026androidProducts\", reader)");
              throw unexpectedNull;
            }
            break;
          case 1:
            bannerUrl = nullableStringAdapter.fromJson(reader);
            // bannerUrl was read, so its default value is not applied
            mask &= 0xfffffffd;
            break;
          default:
            break;
        }
      }
      reader.endObject();
      // Reads the volatile field once into a local so the rest of the method works with one
      // consistent value.
      Constructor<ShopInfoResponse> localConstructor = constructorRef;
      if (localConstructor == null) {
        // Looks up the constructor taking the two fields, the int mask and the marker type. The
        // marker argument is passed as null below.
        localConstructor = ShopInfoResponse.class.getDeclaredConstructor(List.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
        constructorRef = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "ShopInfoResponse::class.\u2026tructorRef =\n        it }");
      }
      // Runs after the constructor lookup, so a failing lookup surfaces before any
      // missing-property error.
      if (androidProducts == null) {
        JsonDataException missingProperty = Util.missingProperty("androidProducts", "androidProducts", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"an\u2026androidProducts\", reader)");
        throw missingProperty;
      }

      // newInstance wraps any exception thrown by the constructor in InvocationTargetException,
      // which the catch below rethrows as it is.
      return localConstructor.newInstance(androidProducts, bannerUrl, mask, null);
    } catch (Throwable thrown) {
      // rethrowUnchecked never returns normally. This throw only marks that control ends here.
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, ShopInfoResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is rejected instead of being written as JSON null; nullSafe is the route for
    // nullable values.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("androidProducts");
    listOfCoinPackResponseAdapter.toJson(writer, value.getAndroidProducts());
    writer.name("bannerUrl");
    nullableStringAdapter.toJson(writer, value.getBannerUrl());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Capacity 38 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 16 for
    // "ShopInfoResponse" and 1 for ")".
    StringBuilder stringBuilder = new StringBuilder(38);
    stringBuilder.append("GeneratedJsonAdapter(").append("ShopInfoResponse").append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
    return string;
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time. Any Throwable, including checked ones
    // such as IOException, therefore leaves as itself.
    throw (T) thrown;
  }
}
