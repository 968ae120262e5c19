/*
 * Converts MagazinePreview to and from JSON objects with Moshi. The constructor builds one name
 * table and borrows an int adapter and a string adapter from the given Moshi instance. fromJson
 * streams an object's properties into local variables, rejects explicit nulls as they appear, then
 * checks that every property was present before calling the constructor. toJson writes the eight
 * properties in a fixed order and refuses a null preview. All fields are final and set once in the
 * constructor, so the same adapter can be reused across calls.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MagazinePreviewJsonAdapter extends JsonAdapter<MagazinePreview> {
   /**
    * selectName returns a name's position in this table, so the case numbers in fromJson depend on
    * the order given to Options.of.
    */
   private final JsonReader.Options options;
   /**
    * Obtained for the primitive int type; it serves both id and daysExpiration.
    */
   private final JsonAdapter<Integer> intAdapter;
   /**
    * One string adapter serves all six string properties.
    */
   private final JsonAdapter<String> stringAdapter;

   public MagazinePreviewJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("id", "color", "title", "description", "verticalIcon", "squareIcon", "expirationDate", "daysExpiration");
      Intrinsics.checkNotNullExpressionValue(names, "JsonReader.Options.of(\"i…nDate\", \"daysExpiration\")");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "color");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(),\n      \"color\")");
      this.stringAdapter = adapter;
   }

   @Override
   public MagazinePreview fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // These boxed or null locals record which properties were seen: null means absent so far,
      // and the checks after the loop rely on that.
      Integer id = null;
      Integer daysExpiration = null;
      String color = null;
      String title = null;
      String description = null;
      String verticalIcon = null;
      String squareIcon = null;
      String expirationDate = null;
      while(reader.hasNext()) {
         // Unknown names yield -1 and are skipped together with their values, so an extra property
         // such as "extra": true is ignored. A repeated name just overwrites the earlier local, so
         // the last value wins.
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            id = this.intAdapter.fromJson(reader);
            // An explicit JSON null fails at once with unexpectedNull, which is reported
            // differently from a property that never appears.
            if (id == null) {
               JsonDataException exception = Util.unexpectedNull("id", "id", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"id\", \"id\", reader)");
               throw exception;
            }
            break;
         case 1:
            color = this.stringAdapter.fromJson(reader);
            if (color == null) {
               JsonDataException exception = Util.unexpectedNull("color", "color", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"col…lor\",\n            reader)");
               throw exception;
            }
            break;
         case 2:
            title = this.stringAdapter.fromJson(reader);
            if (title == null) {
               JsonDataException exception = Util.unexpectedNull("title", "title", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"tit…tle\",\n            reader)");
               throw exception;
            }
            break;
         case 3:
            description = this.stringAdapter.fromJson(reader);
            if (description == null) {
               JsonDataException exception = Util.unexpectedNull("description", "description", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"des…\", \"description\", reader)");
               throw exception;
            }
            break;
         case 4:
            verticalIcon = this.stringAdapter.fromJson(reader);
            if (verticalIcon == null) {
               JsonDataException exception = Util.unexpectedNull("verticalIcon", "verticalIcon", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"ver…, \"verticalIcon\", reader)");
               throw exception;
            }
            break;
         case 5:
            squareIcon = this.stringAdapter.fromJson(reader);
            if (squareIcon == null) {
               JsonDataException exception = Util.unexpectedNull("squareIcon", "squareIcon", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"squ…    \"squareIcon\", reader)");
               throw exception;
            }
            break;
         case 6:
            expirationDate = this.stringAdapter.fromJson(reader);
            if (expirationDate == null) {
               JsonDataException exception = Util.unexpectedNull("expirationDate", "expirationDate", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"exp…\"expirationDate\", reader)");
               throw exception;
            }
            break;
         case 7:
            // Same null rule as the other properties; as the last case it needs no break to leave
            // the switch.
            Integer value = this.intAdapter.fromJson(reader);
            if (value == null) {
               JsonDataException exception = Util.unexpectedNull("daysExpiration", "daysExpiration", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"day…\"daysExpiration\", reader)");
               throw exception;
            }

            daysExpiration = value;
         }
      }

      // After the object is closed, missing properties are checked in declaration order, so input
      // lacking both title and squareIcon reports title.
      reader.endObject();
      if (id == null) {
         JsonDataException exception = Util.missingProperty("id", "id", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"id\", \"id\", reader)");
         throw exception;
      } else if (color == null) {
         JsonDataException exception = Util.missingProperty("color", "color", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"color\", \"color\", reader)");
         throw exception;
      } else if (title == null) {
         JsonDataException exception = Util.missingProperty("title", "title", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"title\", \"title\", reader)");
         throw exception;
      } else if (description == null) {
         JsonDataException exception = Util.missingProperty("description", "description", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"de…ion\",\n            reader)");
         throw exception;
      } else if (verticalIcon == null) {
         JsonDataException exception = Util.missingProperty("verticalIcon", "verticalIcon", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"ve…con\",\n            reader)");
         throw exception;
      } else if (squareIcon == null) {
         JsonDataException exception = Util.missingProperty("squareIcon", "squareIcon", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"sq…n\", \"squareIcon\", reader)");
         throw exception;
      } else if (expirationDate == null) {
         JsonDataException exception = Util.missingProperty("expirationDate", "expirationDate", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"ex…\"expirationDate\", reader)");
         throw exception;
      } else if (daysExpiration == null) {
         JsonDataException exception = Util.missingProperty("daysExpiration", "daysExpiration", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"da…\"daysExpiration\", reader)");
         throw exception;
      } else {
         // All eight locals are non-null here; the two Integers are unboxed into the constructor's
         // int parameters.
         MagazinePreview preview = new MagazinePreview(id, color, title, description, verticalIcon, squareIcon, expirationDate, daysExpiration);
         return preview;
      }
   }

   @Override
   public void toJson(JsonWriter writer, MagazinePreview preview) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (preview != null) {
         writer.beginObject();
         writer.name("id");
         this.intAdapter.toJson(writer, preview.getId());
         writer.name("color");
         this.stringAdapter.toJson(writer, preview.getColor());
         writer.name("title");
         this.stringAdapter.toJson(writer, preview.getTitle());
         writer.name("description");
         this.stringAdapter.toJson(writer, preview.getDescription());
         writer.name("verticalIcon");
         this.stringAdapter.toJson(writer, preview.getVerticalIcon());
         writer.name("squareIcon");
         this.stringAdapter.toJson(writer, preview.getSquareIcon());
         writer.name("expirationDate");
         this.stringAdapter.toJson(writer, preview.getExpirationDate());
         writer.name("daysExpiration");
         this.intAdapter.toJson(writer, preview.getDaysExpiration());
         writer.endObject();
      } else {
         // A null preview is rejected; callers that need to write null must wrap this adapter with
         // nullSafe(), which emits a JSON null instead.
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   @Override
   public String toString() {
      // Builds a label naming MagazinePreview; 37 is only the builder's starting capacity and does
      // not limit the length.
      StringBuilder builder = new StringBuilder(37).append("GeneratedJsonAdapter(");
      String part = "MagazinePreview";
      StringBuilder withName = builder.append(part);
      part = ")";
      String result = withName.append(part).toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
