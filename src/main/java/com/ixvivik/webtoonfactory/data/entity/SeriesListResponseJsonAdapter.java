/*
 * Converts between a JSON object with the keys "series" and "totalCount" and a SeriesListResponse.
 * The list goes through a List<Serie> adapter and the count through an int adapter, both taken
 * from the Moshi instance in the constructor. fromJson gathers both values in one pass over the
 * object's keys and builds the response only after the object is closed and both values are known
 * to be present. toJson writes the same two keys in a fixed order. The adapter keeps no per-call
 * state, since all fields are final and set once.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.ixvivik.webtoonfactory.domain.entity.Serie;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes SeriesListResponse as JSON objects.
 */
public final class SeriesListResponseJsonAdapter extends JsonAdapter<SeriesListResponse> {
  /**
   * Key table in the order series, totalCount. selectName returns 0 or 1 by that position, or -1
   * for any other key, and the switch cases in fromJson depend on this order.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<List<Serie>> listOfSerieAdapter;

  private final JsonAdapter<Integer> intAdapter;

  public SeriesListResponseJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("series", "totalCount");
    Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"series\", \"totalCount\")");
    this.options = options;
    JsonAdapter<List<Serie>> listOfSerieAdapter =
            moshi.adapter(Types.newParameterizedType(List.class, Serie.class), SetsKt.emptySet(),
        "series");
    Intrinsics.checkNotNullExpressionValue(listOfSerieAdapter, "moshi.adapter(Types.newP\u2026ptySet(),\n      \"series\")");
    this.listOfSerieAdapter = listOfSerieAdapter;
    JsonAdapter<Integer> intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "totalCount");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class\u2026et(),\n      \"totalCount\")");
    this.intAdapter = intAdapter;
  }

  @Override
  public SeriesListResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // Both values start as null so the checks after endObject can tell a key that never appeared
    // from one that was read. A repeated key simply overwrites the earlier value.
    List<Serie> series = null;
    Integer totalCount = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          // Unknown keys are skipped together with their values, so extra fields in the payload
          // are ignored.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          series = listOfSerieAdapter.fromJson(reader);
          // An explicit JSON null for series fails here with an unexpected-null error. An absent
          // key instead fails later as a missing property.
          if (series == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("series", "series", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"ser\u2026        \"series\", reader)");
            throw unexpectedNull;
          }
          break;
        case 1:
          totalCount = intAdapter.fromJson(reader);
          if (totalCount == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("totalCount", "totalCount", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"tot\u2026    \"totalCount\", reader)");
            throw unexpectedNull;
          }
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // Presence is checked only after the whole object has been consumed. series is checked first,
    // so when both keys are absent the error names series.
    if (series == null) {
      JsonDataException missingProperty = Util.missingProperty("series", "series", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"series\", \"series\", reader)");
      throw missingProperty;
    }
    if (totalCount == null) {
      JsonDataException missingProperty = Util.missingProperty("totalCount", "totalCount", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"to\u2026t\", \"totalCount\", reader)");
      throw missingProperty;
    }
    // Unboxing totalCount cannot meet null here because of the check above.
    return new SeriesListResponse(series, totalCount.intValue());
  }

  @Override
  public void toJson(JsonWriter writer, SeriesListResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is rejected rather than written as JSON null. Callers that need null support
    // use the nullSafe wrapper named in the message.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("series");
    listOfSerieAdapter.toJson(writer, value.getSeries());
    writer.name("totalCount");
    // getTotalCount is boxed to Integer for the int adapter. Keys are written in the same order as
    // the option table, though the reader accepts them in any order.
    intAdapter.toJson(writer, value.getTotalCount());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Capacity 40 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 18 for
    // "SeriesListResponse" and 1 for ")".
    StringBuilder stringBuilder = new StringBuilder(40);
    stringBuilder.append("GeneratedJsonAdapter(").append("SeriesListResponse").append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
    return string;
  }
}
