/*
 * Converts FullEpisode objects to and from JSON objects that have nine required keys. The
 * constructor resolves three delegate adapters from Moshi: one for int, one for String and one for
 * List<Image>. toJson writes every property through these delegates. fromJson collects each
 * recognised key into a nullable local, skips unknown keys, and builds the FullEpisode only after
 * the whole object has been read. A JsonDataException is raised when a recognised key holds JSON
 * null or when any of the nine keys is absent.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

public final class FullEpisodeJsonAdapter extends JsonAdapter<FullEpisode> {
   /**
    * Name table for selectName. Each name's position in Options.of is the case number in
    * fromJson's switch, so reordering, adding or removing a name here means renumbering those
    * cases to match.
    */
   private final JsonReader.Options options;

   /**
    * A single int delegate serves all seven integer properties: id, serieId, seasonId,
    * episodeNumber, seasonNumber, likes and comments.
    */
   private final JsonAdapter<Integer> intAdapter;

   private final JsonAdapter<String> stringAdapter;

   private final JsonAdapter<List<Image>> listOfImageAdapter;

   public FullEpisodeJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The order here fixes the indexes 0 to 8 used by fromJson: id=0, serieId=1, seasonId=2,
      // title=3, episodeNumber=4, seasonNumber=5, likes=6, comments=7, images=8.
      JsonReader.Options selectedOptions = JsonReader.Options.of("id", "serieId", "seasonId", "title", "episodeNumber", "seasonNumber", "likes", "comments", "images");
      Intrinsics.checkNotNullExpressionValue(selectedOptions, "JsonReader.Options.of(\"i…s\", \"comments\", \"images\")");
      this.options = selectedOptions;
      // Integer.TYPE asks Moshi for the primitive int adapter. The trailing string only names the
      // property in Moshi's error messages if the lookup fails.
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
      this.stringAdapter = adapter;
      // The element type must be spelled out as a parameterized List<Image>, because a bare
      // List.class would leave Moshi with no element type for the images.
      Type listOfImageType = Types.newParameterizedType(List.class, Image.class);
      adapter = moshi.adapter(listOfImageType, SetsKt.emptySet(), "images");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…ptySet(),\n      \"images\")");
      this.listOfImageAdapter = adapter;
   }

   @Override
   public void toJson(JsonWriter writer, FullEpisode value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null FullEpisode is rejected at once, before any output is written. Callers that need to
      // write nulls must wrap this adapter with nullSafe().
      Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
      // All nine keys are written in a fixed order, each followed by its value from the matching
      // getter. The int values are boxed on their way to the int delegate.
      writer.beginObject();
      writer.name("id");
      this.intAdapter.toJson(writer, value.getId());
      writer.name("serieId");
      this.intAdapter.toJson(writer, value.getSerieId());
      writer.name("seasonId");
      this.intAdapter.toJson(writer, value.getSeasonId());
      writer.name("title");
      this.stringAdapter.toJson(writer, value.getTitle());
      writer.name("episodeNumber");
      this.intAdapter.toJson(writer, value.getEpisodeNumber());
      writer.name("seasonNumber");
      this.intAdapter.toJson(writer, value.getSeasonNumber());
      writer.name("likes");
      this.intAdapter.toJson(writer, value.getLikes());
      writer.name("comments");
      this.intAdapter.toJson(writer, value.getComments());
      writer.name("images");
      this.listOfImageAdapter.toJson(writer, value.getImages());
      writer.endObject();
   }

   @Override
   public FullEpisode fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Every local below starts as null to mean "key not seen yet". Anything still null after the
      // loop is reported as a missing property.
      reader.beginObject();
      Integer id = null;
      Integer comments = null;
      Integer seasonId = null;
      Integer seasonNumber = null;
      Integer episodeNumber = null;
      Integer serieId = null;
      Integer likes = null;
      String title = null;
      List<Image> images = null;

      while(reader.hasNext()) {
         // selectName returns the index of a known name in options, or -1 for a name that is not
         // in the table.
         switch(reader.selectName(this.options)) {
         // An unknown key needs both calls: skipName consumes the name and skipValue consumes its
         // whole value, nested objects or arrays included, so the loop stays aligned on the next
         // key.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            Integer parsed = this.intAdapter.fromJson(reader);
            // A key that is present but holds JSON null fails here with unexpectedNull, which is
            // separate from the missing-key check after the loop.
            if (parsed == null) {
               JsonDataException error = Util.unexpectedNull("id", "id", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"id\", \"id\", reader)");
               throw error;
            }

            // If a key appears twice, the later value overwrites the earlier one and no error is
            // raised.
            id = parsed;
            break;
         case 1:
            parsed = this.intAdapter.fromJson(reader);
            if (parsed == null) {
               JsonDataException error = Util.unexpectedNull("serieId", "serieId", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"ser…       \"serieId\", reader)");
               throw error;
            }

            serieId = parsed;
            break;
         case 2:
            parsed = this.intAdapter.fromJson(reader);
            if (parsed == null) {
               JsonDataException error = Util.unexpectedNull("seasonId", "seasonId", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"sea…      \"seasonId\", reader)");
               throw error;
            }

            seasonId = parsed;
            break;
         case 3:
            // title, episodeNumber, seasonNumber and images are read straight into their locals.
            // The null check right after each read still throws before any null could reach the
            // constructor.
            title = this.stringAdapter.fromJson(reader);
            if (title == null) {
               JsonDataException error = Util.unexpectedNull("title", "title", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"tit…tle\",\n            reader)");
               throw error;
            }
            break;
         case 4:
            episodeNumber = this.intAdapter.fromJson(reader);
            if (episodeNumber == null) {
               JsonDataException error = Util.unexpectedNull("episodeNumber", "episodeNumber", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"epi… \"episodeNumber\", reader)");
               throw error;
            }
            break;
         case 5:
            seasonNumber = this.intAdapter.fromJson(reader);
            if (seasonNumber == null) {
               JsonDataException error = Util.unexpectedNull("seasonNumber", "seasonNumber", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"sea…  \"seasonNumber\", reader)");
               throw error;
            }
            break;
         case 6:
            parsed = this.intAdapter.fromJson(reader);
            if (parsed == null) {
               JsonDataException error = Util.unexpectedNull("likes", "likes", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"lik…kes\",\n            reader)");
               throw error;
            }

            likes = parsed;
            break;
         case 7:
            parsed = this.intAdapter.fromJson(reader);
            if (parsed == null) {
               JsonDataException error = Util.unexpectedNull("comments", "comments", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"com…      \"comments\", reader)");
               throw error;
            }

            comments = parsed;
            break;
         case 8:
            images = this.listOfImageAdapter.fromJson(reader);
            if (images == null) {
               JsonDataException error = Util.unexpectedNull("images", "images", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"ima…        \"images\", reader)");
               throw error;
            }
         }
      }

      // endObject must run before the checks below, so the reader is past the closing brace when
      // any missingProperty error is built.
      reader.endObject();
      // Missing keys are checked in a fixed order: id, serieId, seasonId, title, episodeNumber,
      // seasonNumber, likes, comments, images. Only the first absent one is reported, so JSON
      // lacking both title and likes fails on title.
      if (id == null) {
         JsonDataException error = Util.missingProperty("id", "id", reader);
         Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"id\", \"id\", reader)");
         throw error;
      }

      // Each boxed Integer is unboxed only after its null check, so these conversions cannot throw
      // a NullPointerException.
      int idValue = id;
      if (serieId == null) {
         JsonDataException error = Util.missingProperty("serieId", "serieId", reader);
         Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"serieId\", \"serieId\", reader)");
         throw error;
      }

      int serieIdValue = serieId;
      if (seasonId == null) {
         JsonDataException error = Util.missingProperty("seasonId", "seasonId", reader);
         Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"se…nId\", \"seasonId\", reader)");
         throw error;
      }

      int seasonIdValue = seasonId;
      if (title == null) {
         JsonDataException error = Util.missingProperty("title", "title", reader);
         Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"title\", \"title\", reader)");
         throw error;
      } else if (episodeNumber == null) {
         JsonDataException error = Util.missingProperty("episodeNumber", "episodeNumber", reader);
         Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"ep… \"episodeNumber\", reader)");
         throw error;
      } else {
         int episodeNumberValue = episodeNumber;
         if (seasonNumber == null) {
            JsonDataException error = Util.missingProperty("seasonNumber", "seasonNumber", reader);
            Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"se…ber\",\n            reader)");
            throw error;
         } else {
            int seasonNumberValue = seasonNumber;
            if (likes == null) {
               JsonDataException error = Util.missingProperty("likes", "likes", reader);
               Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"likes\", \"likes\", reader)");
               throw error;
            } else {
               int likesValue = likes;
               if (comments == null) {
                  JsonDataException error = Util.missingProperty("comments", "comments", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"co…nts\", \"comments\", reader)");
                  throw error;
               } else {
                  int commentsValue = comments;
                  if (images == null) {
                     JsonDataException error = Util.missingProperty("images", "images", reader);
                     Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"images\", \"images\", reader)");
                     throw error;
                  } else {
                     // The arguments follow FullEpisode's constructor order, which differs from
                     // the order the locals were declared in, so any change to that constructor
                     // has to be mirrored here.
                     return new FullEpisode(idValue, serieIdValue, seasonIdValue, title, episodeNumberValue, seasonNumberValue, likesValue, commentsValue, images);
                  }
               }
            }
         }
      }
   }

   @Override
   public String toString() {
      // 33 is exactly the resulting length: "GeneratedJsonAdapter" (20) plus "(" (1) plus
      // "FullEpisode" (11) plus ")" (1).
      StringBuilder stringBuilder = new StringBuilder(33);
      stringBuilder.append("GeneratedJsonAdapter");
      stringBuilder.append('(');
      stringBuilder.append("FullEpisode");
      stringBuilder.append(')');
      String string = stringBuilder.toString();
      Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
      return string;
   }
}
