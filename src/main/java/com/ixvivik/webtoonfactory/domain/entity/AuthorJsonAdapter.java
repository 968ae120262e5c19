/*
 * Moshi adapter that turns a JSON object into an Author and back. fromJson scans the keys once and
 * routes each by its position in a fixed name table, keeping the last value seen for each field.
 * Only after the object closes does it check that id, name and icon were present, and then it
 * calls the constructor. toJson writes all four keys in a fixed order, and the sub-adapters
 * fetched in the constructor serve both directions.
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

public final class AuthorJsonAdapter extends JsonAdapter<Author> {
   /**
    * A key's position here is the index selectName returns; reordering it without the switch cases
    * in fromJson sends values to the wrong fields.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> intAdapter;
   /**
    * This and nullableStringAdapter come from the same String lookup; they differ only in
    * fromJson, which rejects null for fields read through this one and accepts it for the other.
    */
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<String> nullableStringAdapter;

   public AuthorJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options jsonOptions = JsonReader.Options.of("id", "name", "icon", "description");
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "JsonReader.Options.of(\"i\u2026on\",\n      \"description\")");
      this.options = jsonOptions;
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"name\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "description");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026mptySet(), \"description\")");
      this.nullableStringAdapter = adapter;
   }

   @Override
   public Author fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // These start as null, so after the loop a null id, name or icon means that key never
      // appeared.
      Integer id = null;
      String name = null;
      String icon = null;
      String description = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         switch (index) {
            // Keys not in the table are skipped together with their values, so extra fields in the
            // payload are ignored.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               Integer parsedId = this.intAdapter.fromJson(reader);
               // An explicit JSON null for id fails here at once, apart from the missing-key error
               // raised after the loop.
               if (parsedId == null) {
                  JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"id\", \"id\", reader)");
                  throw exception;
               }

               id = parsedId;
               break;
            case 1:
               name = this.stringAdapter.fromJson(reader);
               if (name == null) {
                  JsonDataException exception = Util.unexpectedNull("name", "name", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"nam\u2026ame\",\n            reader)");
                  throw exception;
               }
               break;
            case 2:
               icon = this.stringAdapter.fromJson(reader);
               if (icon == null) {
                  JsonDataException exception = Util.unexpectedNull("icon", "icon", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"ico\u2026con\",\n            reader)");
                  throw exception;
               }
               break;
            case 3:
               // description accepts null and, as the last case, needs no break; a repeated key
               // overwrites the earlier value, as with the other fields.
               description = this.nullableStringAdapter.fromJson(reader);
         }
      }

      // The required-field checks run only after endObject and stop at the first gap, in the order
      // id, name, icon; for {"name":"a"} the error names id.
      reader.endObject();
      if (id == null) {
         JsonDataException exception = Util.missingProperty("id", "id", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"id\", \"id\", reader)");
         throw exception;
      } else {
         int idValue = id;
         if (name == null) {
            JsonDataException exception = Util.missingProperty("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"name\", \"name\", reader)");
            throw exception;
         } else if (icon == null) {
            JsonDataException exception = Util.missingProperty("icon", "icon", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"icon\", \"icon\", reader)");
            throw exception;
         } else {
            return new Author(idValue, name, icon, description);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, Author value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null Author is refused; callers who need null output must wrap the adapter with
      // nullSafe.
      if (value == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         this.intAdapter.toJson(writer, value.getId());
         writer.name("name");
         this.stringAdapter.toJson(writer, value.getName());
         writer.name("icon");
         this.stringAdapter.toJson(writer, value.getIcon());
         writer.name("description");
         this.nullableStringAdapter.toJson(writer, value.getDescription());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 28 is the exact length: 21 characters of "GeneratedJsonAdapter(", 6 of "Author"
      // and 1 for the closing parenthesis.
      String result = (new StringBuilder(28)).append("GeneratedJsonAdapter(").append("Author").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
