/*
 * Converts OnBoardingGenresResponse to and from a JSON object with one key, "genres", holding a
 * list of strings. The constructor prepares the name table and obtains a List<String> adapter from
 * Moshi. toJson writes the list through that adapter. fromJson reads it back and calls the
 * OnBoardingGenresResponse constructor directly, requiring the key to be present and non-null.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

public final class OnBoardingGenresResponseJsonAdapter extends JsonAdapter<OnBoardingGenresResponse> {
   private final JsonAdapter<List<String>> listOfStringAdapter;
   private final Options options;

   @Override
   public void toJson(JsonWriter writer, OnBoardingGenresResponse value) throws IOException {
      if (value != null) {
         writer.beginObject();
         writer.name("genres");
         this.listOfStringAdapter.toJson(writer, value.getGenres());
         writer.endObject();
      } else {
         // Writing null throws; this adapter must be wrapped with nullSafe() to handle nullable
         // values.
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   public OnBoardingGenresResponseJsonAdapter(Moshi moshi) {
      super();
      Options selectOptions = Options.of(new String[]{"genres"});
      this.options = selectOptions;
      JsonAdapter<List<String>> adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "genres");
      this.listOfStringAdapter = adapter;
   }

   @Override
   public String toString() {
      // 46 is the exact length of "GeneratedJsonAdapter(OnBoardingGenresResponse)".
      StringBuilder builder = new StringBuilder(46);
      builder.append("GeneratedJsonAdapter(");
      builder.append("OnBoardingGenresResponse");
      builder.append(')');
      String result = builder.toString();
      return result;
   }

   @Override
   public OnBoardingGenresResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      List<String> genres = null;

      while(reader.hasNext()) {
         // Index 0 is "genres"; -1 covers every other key, which is skipped together with its
         // value.
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // A later duplicate overwrites an earlier one. JSON null fails at once, while an empty
            // array is accepted.
            genres = this.listOfStringAdapter.fromJson(reader);
            if (genres == null) {
               JsonDataException unexpectedNull = Util.unexpectedNull("genres", "genres", reader);
               throw unexpectedNull;
            }
         }
      }

      reader.endObject();
      // Unlike OnBoardingAllSerieRequestJsonAdapter, this adapter treats absence as an error: a
      // response without "genres" throws missingProperty.
      if (genres != null) {
         return new OnBoardingGenresResponse(genres);
      } else {
         JsonDataException missingProperty = Util.missingProperty("genres", "genres", reader);
         throw missingProperty;
      }
   }
}
