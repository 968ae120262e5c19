/*
 * Converts between a JSON object with four keys and a UserToken holding two string tokens and two
 * long expirations. The constructor gets one string adapter and one long adapter from Moshi, and
 * each is shared by the two fields of its type. fromJson reads keys in any order, skips unknown
 * ones and rejects explicit nulls immediately. After the object closes it checks that all four
 * values were present before calling the UserToken constructor. toJson writes the four keys in a
 * fixed order.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class UserTokenJsonAdapter extends JsonAdapter<UserToken> {
  /**
   * Indexes 0 to 3 follow the listed key order. The switch cases in fromJson are tied to these
   * positions, so reordering the names means renumbering the cases.
   */
  private final JsonReader.Options options;

  /**
   * Serves both accessToken and refreshToken; the field name given when it is created is only the
   * first of them.
   */
  private final JsonAdapter<String> stringAdapter;

  /**
   * Requested for the primitive long type and shared by both expiration fields.
   */
  private final JsonAdapter<Long> longAdapter;

  public UserTokenJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("accessToken", "refreshToken", "accessTokenExpiration",
        "refreshTokenExpiration");
    Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"a\u2026\"refreshTokenExpiration\")");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "accessToken");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026t(),\n      \"accessToken\")");
    this.stringAdapter = stringAdapter;
    JsonAdapter<Long> longAdapter = moshi.adapter(long.class, SetsKt.emptySet(),
        "accessTokenExpiration");
    Intrinsics.checkNotNullExpressionValue(longAdapter, "moshi.adapter(Long::clas\u2026 \"accessTokenExpiration\")");
    this.longAdapter = longAdapter;
  }

  @Override
  public UserToken fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // Boxed Longs let null mean "not seen yet". A repeated key overwrites the earlier value.
    Long accessTokenExpiration = null;
    String accessToken = null;
    String refreshToken = null;
    Long refreshTokenExpiration = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          // Unknown keys and their values are skipped, so extra fields do not fail parsing.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          accessToken = stringAdapter.fromJson(reader);
          // A JSON null fails here as an unexpected null. An absent key is caught only by the
          // checks after endObject.
          if (accessToken == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("accessToken", "accessToken", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"acc\u2026\", \"accessToken\", reader)");
            throw unexpectedNull;
          }
          break;
        case 1:
          refreshToken = stringAdapter.fromJson(reader);
          if (refreshToken == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("refreshToken", "refreshToken", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"ref\u2026, \"refreshToken\", reader)");
            throw unexpectedNull;
          }
          break;
        case 2:
          // The adapter reads the value as a long; this code applies no unit or range check to it.
          accessTokenExpiration = longAdapter.fromJson(reader);
          if (accessTokenExpiration == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("accessTokenExpiration", "accessTokenExpiration",
                reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"acc\u2026TokenExpiration\", reader)");
            throw unexpectedNull;
          }
          break;
        case 3:
          refreshTokenExpiration = longAdapter.fromJson(reader);
          if (refreshTokenExpiration == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("refreshTokenExpiration", "refreshTokenExpiration",
                    reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"ref\u2026TokenExpiration\", reader)");
            throw unexpectedNull;
          }
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // The checks run in the order accessToken, refreshToken, accessTokenExpiration,
    // refreshTokenExpiration. When several keys are absent, the first one in that order is
    // reported. For example, an object holding only refreshToken fails on accessToken.
    if (accessToken == null) {
      JsonDataException missingProperty = Util.missingProperty("accessToken", "accessToken", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"ac\u2026ken\",\n            reader)");
      throw missingProperty;
    }
    if (refreshToken == null) {
      JsonDataException missingProperty = Util.missingProperty("refreshToken", "refreshToken", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"re\u2026ken\",\n            reader)");
      throw missingProperty;
    }
    if (accessTokenExpiration == null) {
      JsonDataException missingProperty = Util.missingProperty("accessTokenExpiration", "accessTokenExpiration",
          reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"ac\u2026TokenExpiration\", reader)");
      throw missingProperty;
    }
    if (refreshTokenExpiration == null) {
      JsonDataException missingProperty = Util.missingProperty("refreshTokenExpiration", "refreshTokenExpiration",
              reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"re\u2026TokenExpiration\", reader)");
      throw missingProperty;
    }
    // The two Long values are unboxed here; the checks above guarantee they are non-null.
    return new UserToken(accessToken, refreshToken, accessTokenExpiration, refreshTokenExpiration);
  }

  @Override
  public void toJson(JsonWriter writer, UserToken value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is rejected rather than written as JSON null; nullSafe is the route for
    // nullable values.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("accessToken");
    stringAdapter.toJson(writer, value.getAccessToken());
    writer.name("refreshToken");
    stringAdapter.toJson(writer, value.getRefreshToken());
    writer.name("accessTokenExpiration");
    // The primitive long from the getter is boxed for the Long adapter. The same adapter writes
    // the refresh expiration below.
    longAdapter.toJson(writer, value.getAccessTokenExpiration());
    writer.name("refreshTokenExpiration");
    longAdapter.toJson(writer, value.getRefreshTokenExpiration());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Capacity 31 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 9 for
    // "UserToken" and 1 for ")".
    StringBuilder stringBuilder = new StringBuilder(31);
    stringBuilder.append("GeneratedJsonAdapter(").append("UserToken").append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
    return string;
  }
}
