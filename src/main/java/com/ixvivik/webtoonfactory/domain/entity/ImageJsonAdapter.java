/*
 * Converts Image objects to and from JSON objects with four required keys: page, url, width and
 * height. It uses an int delegate for three of them and a String delegate for url. fromJson skips
 * unknown keys and throws JsonDataException for a recognised key holding null, or for any of the
 * four keys that is absent after the whole object has been read.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

public final class ImageJsonAdapter extends JsonAdapter<Image> {
   private final JsonReader.Options options;
   /**
    * The int delegate is shared by page, width and height. The String delegate is used only for
    * url.
    */
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> stringAdapter;

   public ImageJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The positions in this list (page=0, url=1, width=2, height=3) are the case numbers in
      // fromJson's switch, so the two must be kept aligned.
      JsonReader.Options selectedOptions = JsonReader.Options.of("page", "url", "width", "height");
      Intrinsics.checkNotNullExpressionValue(selectedOptions, "JsonReader.Options.of(\"p…\"url\", \"width\", \"height\")");
      this.options = selectedOptions;
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "page");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"page\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "url");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl… emptySet(),\n      \"url\")");
      this.stringAdapter = adapter;
   }

   @Override
   public void toJson(JsonWriter writer, Image value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null Image is refused before any output is written. Callers that need nulls must use
      // nullSafe().
      Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("page");
      this.intAdapter.toJson(writer, value.getPage());
      writer.name("url");
      this.stringAdapter.toJson(writer, value.getUrl());
      writer.name("width");
      this.intAdapter.toJson(writer, value.getWidth());
      writer.name("height");
      this.intAdapter.toJson(writer, value.getHeight());
      writer.endObject();
   }

   @Override
   public Image fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Each local stays null until its key is read, and null after the loop is treated as
      // missing.
      reader.beginObject();
      Integer page = null;
      String url = null;
      Integer width = null;
      Integer height = null;

      while(reader.hasNext()) {
         // selectName gives a known name's index, or -1 for a name outside the table. On -1, both
         // the name and its full value are skipped.
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            Integer parsed = this.intAdapter.fromJson(reader);
            // A present key with JSON null fails immediately with unexpectedNull, which is
            // distinct from a missing key.
            if (parsed == null) {
               JsonDataException error = Util.unexpectedNull("page", "page", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"page\", \"page\", reader)");
               throw error;
            }

            // A repeated key silently replaces the earlier value.
            page = parsed;
            break;
         case 1:
            url = this.stringAdapter.fromJson(reader);
            if (url == null) {
               JsonDataException error = Util.unexpectedNull("url", "url", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"url\", \"url\", reader)");
               throw error;
            }
            break;
         case 2:
            parsed = this.intAdapter.fromJson(reader);
            if (parsed == null) {
               JsonDataException error = Util.unexpectedNull("width", "width", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"wid…dth\",\n            reader)");
               throw error;
            }

            width = parsed;
            break;
         case 3:
            parsed = this.intAdapter.fromJson(reader);
            if (parsed == null) {
               JsonDataException error = Util.unexpectedNull("height", "height", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"hei…ght\",\n            reader)");
               throw error;
            }

            height = parsed;
         }
      }

      // The object is closed first. Absence is then checked in the order page, url, width, height,
      // and only the first gap is reported. For example, {"page":1,"url":"a","width":10} fails on
      // height.
      reader.endObject();
      if (page == null) {
         JsonDataException error = Util.missingProperty("page", "page", reader);
         Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"page\", \"page\", reader)");
         throw error;
      } else {
         // The unboxing happens only after the null check, so it cannot throw.
         int pageValue = page;
         if (url == null) {
            JsonDataException error = Util.missingProperty("url", "url", reader);
            Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"url\", \"url\", reader)");
            throw error;
         } else if (width == null) {
            JsonDataException error = Util.missingProperty("width", "width", reader);
            Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"width\", \"width\", reader)");
            throw error;
         } else {
            int widthValue = width;
            if (height == null) {
               JsonDataException error = Util.missingProperty("height", "height", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"height\", \"height\", reader)");
               throw error;
            } else {
               int heightValue = height;
               // The values are passed in Image's constructor order. The constructor checks url
               // for null again.
               return new Image(pageValue, url, widthValue, heightValue);
            }
         }
      }
   }

   @Override
   public String toString() {
      // 27 is exactly "GeneratedJsonAdapter" (20) plus "(" (1) plus "Image" (5) plus ")" (1).
      StringBuilder stringBuilder = new StringBuilder(27);
      stringBuilder.append("GeneratedJsonAdapter");
      stringBuilder.append('(');
      stringBuilder.append("Image");
      stringBuilder.append(')');
      String string = stringBuilder.toString();
      Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
      return string;
   }
}
