/*
 * Converts a LinkedEpisode to and from a JSON object with the integer keys episodeId, progress,
 * seasonNumber and episodeNumber. The constructor prepares a name table and a single int adapter,
 * which both directions share. fromJson accepts the keys in any order, skips unknown ones and
 * rejects nulls. Once the object closes, it requires all four keys. toJson always writes the four
 * keys in a fixed order and refuses a null value.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedEpisodeJsonAdapter extends JsonAdapter<LinkedEpisode> {
   /**
    * The position of each name in this table is the index that selectName returns, and those
    * indexes are the case labels in fromJson.
    */
   private final JsonReader.Options options;
   /**
    * This one adapter for primitive int reads and writes all four properties.
    */
   private final JsonAdapter<Integer> intAdapter;

   @Override
   public String toString() {
      String result = new StringBuilder(35).append("GeneratedJsonAdapter(").append("LinkedEpisode").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }

   @Override
   public LinkedEpisode fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // A holder that is still null after the loop means the key never appeared. A JSON null is
      // rejected earlier, inside the loop.
      Integer episodeId = null;
      Integer progress = null;
      Integer seasonNumber = null;
      Integer episodeNumber = null;

      while(reader.hasNext()) {
         // selectName returns 0 to 3 for a known key and -1 for any other name.
         switch(reader.selectName(this.options)) {
         case -1:
            // Unknown property: skip its name and value
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // An explicit JSON null throws unexpectedNull instead of defaulting to zero.
            Integer episodeIdValue = this.intAdapter.fromJson(reader);
            if (episodeIdValue == null) {
               JsonDataException error = Util.unexpectedNull("episodeId", "episodeId", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"epi…     \"episodeId\", reader)");
               throw error;
            }

            // If a key appears twice, the later value overwrites the earlier one.
            episodeId = episodeIdValue;
            break;
         case 1:
            Integer progressValue = this.intAdapter.fromJson(reader);
            if (progressValue == null) {
               JsonDataException error = Util.unexpectedNull("progress", "progress", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"pro…      \"progress\", reader)");
               throw error;
            }

            progress = progressValue;
            break;
         case 2:
            Integer seasonNumberValue = this.intAdapter.fromJson(reader);
            if (seasonNumberValue == null) {
               JsonDataException error = Util.unexpectedNull("seasonNumber", "seasonNumber", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"sea…  \"seasonNumber\", reader)");
               throw error;
            }

            seasonNumber = seasonNumberValue;
            break;
         case 3:
            Integer episodeNumberValue = this.intAdapter.fromJson(reader);
            if (episodeNumberValue == null) {
               JsonDataException error = Util.unexpectedNull("episodeNumber", "episodeNumber", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"epi… \"episodeNumber\", reader)");
               throw error;
            }

            episodeNumber = episodeNumberValue;
         }
      }

      reader.endObject();
      // Each property is checked in this order, and the first missing one throws. For example,
      // {"episodeId":1,"progress":5} fails on seasonNumber, and episodeNumber is never checked.
      if (episodeId == null) {
         JsonDataException error = Util.missingProperty("episodeId", "episodeId", reader);
         Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"ep…Id\", \"episodeId\", reader)");
         throw error;
      } else {
         int episodeIdInt = episodeId;
         if (progress == null) {
            JsonDataException error = Util.missingProperty("progress", "progress", reader);
            Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"pr…ess\", \"progress\", reader)");
            throw error;
         } else {
            int progressInt = progress;
            if (seasonNumber == null) {
               JsonDataException error = Util.missingProperty("seasonNumber", "seasonNumber", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"se…ber\",\n            reader)");
               throw error;
            } else {
               int seasonNumberInt = seasonNumber;
               if (episodeNumber == null) {
                  JsonDataException error = Util.missingProperty("episodeNumber", "episodeNumber", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"ep… \"episodeNumber\", reader)");
                  throw error;
               } else {
                  int episodeNumberInt = episodeNumber;
                  // The object is built only after all four values are known.
                  return new LinkedEpisode(episodeIdInt, progressInt, seasonNumberInt, episodeNumberInt);
               }
            }
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, LinkedEpisode value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null LinkedEpisode cannot be written directly. Callers that need nulls must wrap this
      // adapter with nullSafe.
      if (value == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Keys are always emitted in this order. fromJson does not depend on key order, so output
         // from other writers with shuffled keys still reads back.
         writer.beginObject();
         writer.name("episodeId");
         this.intAdapter.toJson(writer, value.getEpisodeId());
         writer.name("progress");
         this.intAdapter.toJson(writer, value.getProgress());
         writer.name("seasonNumber");
         this.intAdapter.toJson(writer, value.getSeasonNumber());
         writer.name("episodeNumber");
         this.intAdapter.toJson(writer, value.getEpisodeNumber());
         writer.endObject();
      }
   }

   public LinkedEpisodeJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Changing the order of these names changes the indexes, so the switch cases in fromJson
      // must be changed to match.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"episodeId", "progress", "seasonNumber", "episodeNumber"});
      Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"e…Number\", \"episodeNumber\")");
      this.options = options;
      // Integer.TYPE asks for the primitive int adapter with no qualifier annotations, and this
      // adapter is reused for all four properties.
      JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "episodeId");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class… emptySet(), \"episodeId\")");
      this.intAdapter = adapter;
   }
}
