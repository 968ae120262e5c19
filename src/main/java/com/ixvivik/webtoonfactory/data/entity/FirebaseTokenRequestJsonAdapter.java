/*
 * Converts FirebaseTokenRequest to and from a JSON object holding the single string key "token".
 * The constructor builds the name table and fetches a String adapter from Moshi once. toJson
 * writes the key and value through that adapter. fromJson reads the value back and passes it
 * straight to the FirebaseTokenRequest constructor, requiring the key to be present and non-null.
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

public final class FirebaseTokenRequestJsonAdapter extends JsonAdapter<FirebaseTokenRequest> {
   private final JsonAdapter<String> stringAdapter;
   private final Options options;

   public FirebaseTokenRequestJsonAdapter(Moshi moshi) {
      super();
      Options selectOptions = Options.of(new String[]{"token"});
      this.options = selectOptions;
      JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "token");
      this.stringAdapter = adapter;
   }

   @Override
   public void toJson(JsonWriter writer, FirebaseTokenRequest value) throws IOException {
      if (value != null) {
         writer.beginObject();
         writer.name("token");
         this.stringAdapter.toJson(writer, value.getToken());
         writer.endObject();
      } else {
         // Null values are refused; wrap the adapter with nullSafe() to allow writing JSON null.
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   @Override
   public String toString() {
      // 42 is the exact length of "GeneratedJsonAdapter(FirebaseTokenRequest)".
      StringBuilder builder = new StringBuilder(42);
      builder.append("GeneratedJsonAdapter(");
      builder.append("FirebaseTokenRequest");
      builder.append(')');
      String result = builder.toString();
      return result;
   }

   @Override
   public FirebaseTokenRequest fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String token = null;

      while(reader.hasNext()) {
         // Index 0 is "token". Unknown keys yield -1 and are skipped together with their values.
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // A repeated "token" key keeps the last value. An explicit null fails immediately,
            // while an empty string is accepted.
            token = this.stringAdapter.fromJson(reader);
            if (token == null) {
               JsonDataException unexpectedNull = Util.unexpectedNull("token", "token", reader);
               throw unexpectedNull;
            }
         }
      }

      reader.endObject();
      // Null here means the key was never seen, which is reported as a missing property.
      if (token != null) {
         return new FirebaseTokenRequest(token);
      } else {
         JsonDataException missingProperty = Util.missingProperty("token", "token", reader);
         throw missingProperty;
      }
   }
}
