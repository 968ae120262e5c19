/*
 * Converts LikeRequest to and from a JSON object whose only key is the boolean "status". The
 * constructor fetches Moshi's primitive boolean adapter once, and toJson writes through it.
 * fromJson reads "status" into a boxed Boolean so that a missing key stays null and can be
 * rejected, then passes the unboxed value to the LikeRequest constructor.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

public final class LikeRequestJsonAdapter extends JsonAdapter<LikeRequest> {
   private final JsonAdapter<Boolean> booleanAdapter;
   private final Options options;

   public LikeRequestJsonAdapter(Moshi moshi) {
      super();
      Options selectOptions = Options.of(new String[]{"status"});
      this.options = selectOptions;
      // Boolean.TYPE selects the primitive boolean adapter, and getStatus is boxed when handed to
      // it.
      JsonAdapter<Boolean> adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "status");
      this.booleanAdapter = adapter;
   }

   @Override
   public void toJson(JsonWriter writer, LikeRequest value) throws IOException {
      if (value != null) {
         writer.beginObject();
         writer.name("status");
         this.booleanAdapter.toJson(writer, value.getStatus());
         writer.endObject();
      } else {
         // Writing null is rejected; callers needing JSON null must use nullSafe().
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   @Override
   public String toString() {
      // 33 is the exact length of "GeneratedJsonAdapter(LikeRequest)".
      StringBuilder builder = new StringBuilder(33);
      builder.append("GeneratedJsonAdapter(");
      builder.append("LikeRequest");
      builder.append(')');
      String result = builder.toString();
      return result;
   }

   @Override
   public LikeRequest fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // Null marks "not yet read", which is how a missing key is detected after the loop.
      Boolean status = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            Boolean value = this.booleanAdapter.fromJson(reader);
            // An explicit JSON null for "status" throws here rather than defaulting to false. A
            // repeated key keeps the last value.
            if (value == null) {
               JsonDataException unexpectedNull = Util.unexpectedNull("status", "status", reader);
               throw unexpectedNull;
            }

            status = value.booleanValue();
         }
      }

      reader.endObject();
      // For example, {"status":false} yields LikeRequest(status=false), while {} reaches
      // missingProperty.
      if (status != null) {
         return new LikeRequest(status);
      } else {
         JsonDataException missingProperty = Util.missingProperty("status", "status", reader);
         throw missingProperty;
      }
   }
}
