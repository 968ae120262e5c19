/*
 * Moshi adapter that converts a JSON object to a Banner and back. fromJson walks the keys once and
 * routes each by its position in a fixed name table, rejecting an explicit null at once. After the
 * object closes, it raises a missing-property error for the first absent field in the order text,
 * label, url. toJson writes the three keys in that same order, and one String adapter, fetched
 * from Moshi in the constructor, serves every field.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BannerJsonAdapter extends JsonAdapter<Banner> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;

   public BannerJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Positions 0, 1 and 2 here are the indexes selectName returns and the switch cases use, so
      // the two must change together.
      JsonReader.Options jsonOptions = JsonReader.Options.of("text", "label", "url");
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "JsonReader.Options.of(\"text\", \"label\", \"url\")");
      this.options = jsonOptions;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "text");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"text\")");
      this.stringAdapter = adapter;
   }

   @Override
   public Banner fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // After the loop, null means the key never appeared, since a JSON null is already rejected
      // inside the loop.
      String text = null;
      String label = null;
      String url = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         switch (index) {
            // Unknown keys are skipped together with their values, so extra fields don't break
            // parsing.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               text = this.stringAdapter.fromJson(reader);
               // A null from the string adapter means the value was JSON null, which this field
               // does not allow.
               if (text == null) {
                  JsonDataException exception = Util.unexpectedNull("text", "text", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"tex\u2026ext\",\n            reader)");
                  throw exception;
               }
               break;
            case 1:
               label = this.stringAdapter.fromJson(reader);
               if (label == null) {
                  JsonDataException exception = Util.unexpectedNull("label", "label", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"lab\u2026bel\",\n            reader)");
                  throw exception;
               }
               break;
            case 2:
               url = this.stringAdapter.fromJson(reader);
               if (url == null) {
                  JsonDataException exception = Util.unexpectedNull("url", "url", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"url\", \"url\", reader)");
                  throw exception;
               }
         }
      }

      // For {"label":"x"} the checks below stop at text, the first missing field, so only that one
      // is reported.
      reader.endObject();
      if (text == null) {
         JsonDataException exception = Util.missingProperty("text", "text", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"text\", \"text\", reader)");
         throw exception;
      } else if (label == null) {
         JsonDataException exception = Util.missingProperty("label", "label", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"label\", \"label\", reader)");
         throw exception;
      } else if (url == null) {
         JsonDataException exception = Util.missingProperty("url", "url", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"url\", \"url\", reader)");
         throw exception;
      } else {
         return new Banner(text, label, url);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Banner value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Writing a null Banner is refused; callers who need null output must wrap the adapter with
      // nullSafe.
      if (value == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("text");
         this.stringAdapter.toJson(writer, value.getText());
         writer.name("label");
         this.stringAdapter.toJson(writer, value.getLabel());
         writer.name("url");
         this.stringAdapter.toJson(writer, value.getUrl());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 28 is the exact length: 21 for "GeneratedJsonAdapter(", 6 for "Banner" and 1 for ")".
      String result = (new StringBuilder(28)).append("GeneratedJsonAdapter(").append("Banner").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
