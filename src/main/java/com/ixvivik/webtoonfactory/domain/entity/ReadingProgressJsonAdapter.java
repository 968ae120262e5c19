/*
 * Converts ReadingProgress to and from a JSON object with two integer properties using Moshi. One
 * int adapter, borrowed from the Moshi instance at construction, reads and writes both values.
 * fromJson collects them into nullable locals and requires both before building the object, and
 * toJson writes them in a fixed order.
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

public final class ReadingProgressJsonAdapter extends JsonAdapter<ReadingProgress> {
   /**
    * selectName returns 0 for episodeId and 1 for progress, matching the switch cases in fromJson.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> intAdapter;

   public ReadingProgressJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("episodeId", "progress");
      Intrinsics.checkNotNullExpressionValue(names, "JsonReader.Options.of(\"episodeId\", \"progress\")");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "episodeId");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class… emptySet(), \"episodeId\")");
      this.intAdapter = adapter;
   }

   @Override
   public ReadingProgress fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Integer episodeId = null;
      Integer progress = null;
      // Unknown names give -1 and are skipped with their values, and a repeated name overwrites
      // the earlier value. For {"episodeId":7,"note":"x","progress":40} the note is dropped and
      // the result is episodeId 7, progress 40.
      while(reader.hasNext()) {
         int index = reader.selectName(this.options);
         if (index != -1) {
            switch(index) {
            case 0:
               episodeId = this.intAdapter.fromJson(reader);
               // An explicit null fails at once, apart from the absent case that is handled after
               // the loop.
               if (episodeId == null) {
                  JsonDataException exception = Util.unexpectedNull("episodeId", "episodeId", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"epi…     \"episodeId\", reader)");
                  throw exception;
               }
               break;
            case 1:
               progress = this.intAdapter.fromJson(reader);
               if (progress == null) {
                  JsonDataException exception = Util.unexpectedNull("progress", "progress", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"pro…      \"progress\", reader)");
                  throw exception;
               }
            }
         } else {
            reader.skipName();
            reader.skipValue();
         }
      }

      reader.endObject();
      // episodeId is checked first, so input lacking both properties reports episodeId as missing.
      if (episodeId == null) {
         JsonDataException exception = Util.missingProperty("episodeId", "episodeId", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"ep…Id\", \"episodeId\", reader)");
         throw exception;
      } else {
         int episodeIdValue = episodeId;
         if (progress == null) {
            JsonDataException exception = Util.missingProperty("progress", "progress", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"pr…ess\", \"progress\", reader)");
            throw exception;
         } else {
            return new ReadingProgress(episodeIdValue, progress);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, ReadingProgress progress) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (progress != null) {
         writer.beginObject();
         writer.name("episodeId");
         this.intAdapter.toJson(writer, progress.getEpisodeId());
         writer.name("progress");
         this.intAdapter.toJson(writer, progress.getProgress());
         writer.endObject();
      } else {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   @Override
   public String toString() {
      // Builds a label naming ReadingProgress; 37 is only the builder's starting capacity.
      StringBuilder builder = new StringBuilder(37).append("GeneratedJsonAdapter(");
      String part = "ReadingProgress";
      StringBuilder withName = builder.append(part);
      part = ")";
      String result = withName.append(part).toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
