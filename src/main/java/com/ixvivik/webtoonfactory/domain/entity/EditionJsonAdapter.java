/*
 * Converts Edition objects to and from JSON objects with seventeen named properties by way of
 * Moshi. The constructor builds a name table and asks the supplied Moshi for one delegate adapter
 * per distinct value type. fromJson then reads keys in any order into nullable locals, rejects
 * explicit nulls as they arrive and rejects absent keys after the object closes, before it calls
 * the Edition constructor. toJson writes every property back out in one fixed order through the
 * same delegates, and toString returns a fixed label.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no mutable state once built. Every field is final and assigned once in the constructor, so
 * a single instance can be reused for any number of reads and writes.
 */
public final class EditionJsonAdapter extends JsonAdapter<Edition> {
  /**
   * Precomputed key table used by selectName. The position of each name in this table is the
   * number that the switch in fromJson dispatches on.
   */
  private final JsonReader.Options options;

  /**
   * One delegate serves every int property (id, daysExpiration and likes), so all three are parsed
   * and written the same way.
   */
  private final JsonAdapter<Integer> intAdapter;

  /**
   * Shared by the eight string properties, color through expirationDate, which are cases 1 to 8 in
   * fromJson.
   */
  private final JsonAdapter<String> stringAdapter;

  /**
   * Each list delegate encodes and decodes a whole JSON array, turning each element into or out of
   * its element type through whatever adapter Moshi supplies for that type.
   */
  private final JsonAdapter<List<Episode>> listOfEpisodeAdapter;

  private final JsonAdapter<List<Comment>> listOfCommentAdapter;

  private final JsonAdapter<List<Serie>> listOfSerieAdapter;

  /**
   * Shared by isFollowed and isLiked.
   */
  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<List<Block>> listOfBlockAdapter;

  /**
   * Throws at construction time if moshi is null or if Moshi hands back a null adapter. A broken
   * setup therefore fails here instead of on the first read.
   */
  public EditionJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The order of these names is a contract with fromJson: "id" is index 0 and "blocks" is index
    // 16. Inserting or reordering a name without renumbering the cases would send values to the
    // wrong locals.
    JsonReader.Options opts = JsonReader.Options.of("id", "color", "title", "description", "introTitle", "introDescription", "verticalIcon", "squareIcon", "expirationDate", "daysExpiration", "episodes", "comments", "series", "isFollowed", "likes", "isLiked", "blocks"
    );
    Intrinsics.checkNotNullExpressionValue(opts, "JsonReader.Options.of(\"i\u2026     \"isLiked\", \"blocks\")");
    options = opts;
    // Looks up the adapter for the primitive int type with no qualifier annotations. The same
    // pattern with String.class and boolean.class follows below.
    JsonAdapter idAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(idAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    intAdapter = idAdapter;
    JsonAdapter colorAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "color");
    Intrinsics.checkNotNullExpressionValue(colorAdapter, "moshi.adapter(String::cl\u2026mptySet(),\n      \"color\")");
    stringAdapter = colorAdapter;
    // Types.newParameterizedType builds the runtime type List<Episode>, so Moshi resolves an
    // adapter for the element type and not for a raw List.
    JsonAdapter episodesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Episode.class            ), SetsKt.emptySet(), "episodes");
    Intrinsics.checkNotNullExpressionValue(episodesAdapter, "moshi.adapter(Types.newP\u2026ySet(),\n      \"episodes\")");
    listOfEpisodeAdapter = episodesAdapter;
    JsonAdapter commentsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Comment.class            ), SetsKt.emptySet(), "comments");
    Intrinsics.checkNotNullExpressionValue(commentsAdapter, "moshi.adapter(Types.newP\u2026ySet(),\n      \"comments\")");
    listOfCommentAdapter = commentsAdapter;
    JsonAdapter seriesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Serie.class            ), SetsKt.emptySet(), "series");
    Intrinsics.checkNotNullExpressionValue(seriesAdapter, "moshi.adapter(Types.newP\u2026ptySet(),\n      \"series\")");
    listOfSerieAdapter = seriesAdapter;
    JsonAdapter isFollowedAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "isFollowed");
    Intrinsics.checkNotNullExpressionValue(isFollowedAdapter, "moshi.adapter(Boolean::c\u2026et(),\n      \"isFollowed\")");
    booleanAdapter = isFollowedAdapter;
    JsonAdapter blocksAdapter = moshi.adapter(Types.newParameterizedType(List.class, Block.class            ), SetsKt.emptySet(), "blocks");
    Intrinsics.checkNotNullExpressionValue(blocksAdapter, "moshi.adapter(Types.newP\u2026ptySet(),\n      \"blocks\")");
    listOfBlockAdapter = blocksAdapter;
  }

  @Override
  public Edition fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // Opens the object. The matching endObject below is needed so the reader ends up after the
    // closing brace and any enclosing array or object can keep reading.
    reader.beginObject();
    // Every local starts as null, which means the key has not been seen yet. Wrapper types are
    // used even for the int and boolean values so that "not seen" can be told apart from 0 or
    // false.
    Integer id = null;
    Integer daysExpiration = null;
    Boolean isFollowed = null;
    String color = null;
    Integer likes = null;
    Boolean isLiked = null;
    String title = null;
    String description = null;
    String introTitle = null;
    String introDescription = null;
    String verticalIcon = null;
    String squareIcon = null;
    String expirationDate = null;
    List<Episode> episodes = null;
    List<Comment> comments = null;
    List<Serie> series = null;
    List<Block> blocks = null;
    // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier one,
    // because each case simply reassigns its local.
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // selectName returns -1 for a key not in the table. Both the name and its value, even a
        // nested object or array, are skipped so that unknown keys do not break parsing.
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        // An explicit JSON null is rejected immediately with unexpectedNull, which names the
        // property and the reader's path. A missing key is reported separately after the loop.
        case 0:
          id = intAdapter.fromJson(reader);
          if (id == null) {
            JsonDataException exception = Util.unexpectedNull("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"id\", \"id\", reader)");
            throw exception;
          }
          break;
        // The string cases 1 to 8 all follow the same shape as case 0: decode, reject null, store
        // in the local for that key.
        case 1:
          color = stringAdapter.fromJson(reader);
          if (color == null) {
            JsonDataException exception = Util.unexpectedNull("color", "color", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"col\u2026lor\",\n            reader)");
            throw exception;
          }
          break;
        case 2:
          title = stringAdapter.fromJson(reader);
          if (title == null) {
            JsonDataException exception = Util.unexpectedNull("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"tit\u2026tle\",\n            reader)");
            throw exception;
          }
          break;
        case 3:
          description = stringAdapter.fromJson(reader);
          if (description == null) {
            JsonDataException exception = Util.unexpectedNull("description", "description", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"des\u2026\", \"description\", reader)");
            throw exception;
          }
          break;
        case 4:
          introTitle = stringAdapter.fromJson(reader);
          if (introTitle == null) {
            JsonDataException exception = Util.unexpectedNull("introTitle", "introTitle", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"int\u2026    \"introTitle\", reader)");
            throw exception;
          }
          break;
        case 5:
          introDescription = stringAdapter.fromJson(reader);
          if (introDescription == null) {
            JsonDataException exception = Util.unexpectedNull("introDescription", "introDescription", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"int\u2026ntroDescription\", reader)");
            throw exception;
          }
          break;
        case 6:
          verticalIcon = stringAdapter.fromJson(reader);
          if (verticalIcon == null) {
            JsonDataException exception = Util.unexpectedNull("verticalIcon", "verticalIcon", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"ver\u2026, \"verticalIcon\", reader)");
            throw exception;
          }
          break;
        case 7:
          squareIcon = stringAdapter.fromJson(reader);
          if (squareIcon == null) {
            JsonDataException exception = Util.unexpectedNull("squareIcon", "squareIcon", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"squ\u2026    \"squareIcon\", reader)");
            throw exception;
          }
          break;
        case 8:
          expirationDate = stringAdapter.fromJson(reader);
          if (expirationDate == null) {
            JsonDataException exception = Util.unexpectedNull("expirationDate", "expirationDate", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"exp\u2026\"expirationDate\", reader)");
            throw exception;
          }
          break;
        case 9:
          daysExpiration = intAdapter.fromJson(reader);
          if (daysExpiration == null) {
            JsonDataException exception = Util.unexpectedNull("daysExpiration", "daysExpiration", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"day\u2026\"daysExpiration\", reader)");
            throw exception;
          }
          break;
        // A list value must be a JSON array. An empty array [] is accepted and yields an empty
        // list, because only a null result is rejected.
        case 10:
          episodes = listOfEpisodeAdapter.fromJson(reader);
          if (episodes == null) {
            JsonDataException exception = Util.unexpectedNull("episodes", "episodes", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"epi\u2026des\", \"episodes\", reader)");
            throw exception;
          }
          break;
        case 11:
          comments = listOfCommentAdapter.fromJson(reader);
          if (comments == null) {
            JsonDataException exception = Util.unexpectedNull("comments", "comments", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"com\u2026nts\", \"comments\", reader)");
            throw exception;
          }
          break;
        case 12:
          series = listOfSerieAdapter.fromJson(reader);
          if (series == null) {
            JsonDataException exception = Util.unexpectedNull("series", "series", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"ser\u2026        \"series\", reader)");
            throw exception;
          }
          break;
        // Only a JSON boolean can fill isFollowed here. The null check turns a null result into a
        // JsonDataException naming "isFollowed".
        case 13:
          isFollowed = booleanAdapter.fromJson(reader);
          if (isFollowed == null) {
            JsonDataException exception = Util.unexpectedNull("isFollowed", "isFollowed", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"isF\u2026d\", \"isFollowed\", reader)");
            throw exception;
          }
          break;
        case 14:
          likes = intAdapter.fromJson(reader);
          if (likes == null) {
            JsonDataException exception = Util.unexpectedNull("likes", "likes", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"lik\u2026kes\",\n            reader)");
            throw exception;
          }
          break;
        case 15:
          isLiked = booleanAdapter.fromJson(reader);
          if (isLiked == null) {
            JsonDataException exception = Util.unexpectedNull("isLiked", "isLiked", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"isL\u2026       \"isLiked\", reader)");
            throw exception;
          }
          break;
        case 16:
          blocks = listOfBlockAdapter.fromJson(reader);
          if (blocks == null) {
            JsonDataException exception = Util.unexpectedNull("blocks", "blocks", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"blo\u2026        \"blocks\", reader)");
            throw exception;
          }
          break;
        default:
          break;
      }
    }
    // Closes the object before validation, so the error messages below report the reader's path
    // after the whole object has been consumed.
    reader.endObject();
    // The presence checks run in a fixed order and throw on the first gap. For example, input
    // {"id":1} passes the id check and fails on color, so only "color" is reported even though
    // fifteen other keys are missing too. An empty object {} is reported as missing id.
    if (id == null) {
      JsonDataException exception = Util.missingProperty("id", "id", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"id\", \"id\", reader)");
      throw exception;
    }
    if (color == null) {
      JsonDataException exception = Util.missingProperty("color", "color", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"color\", \"color\", reader)");
      throw exception;
    }
    if (title == null) {
      JsonDataException exception = Util.missingProperty("title", "title", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"title\", \"title\", reader)");
      throw exception;
    }
    if (description == null) {
      JsonDataException exception = Util.missingProperty("description", "description", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"de\u2026ion\",\n            reader)");
      throw exception;
    }
    if (introTitle == null) {
      JsonDataException exception = Util.missingProperty("introTitle", "introTitle", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"in\u2026e\", \"introTitle\", reader)");
      throw exception;
    }
    if (introDescription == null) {
      JsonDataException exception = Util.missingProperty("introDescription", "introDescription", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"in\u2026ntroDescription\", reader)");
      throw exception;
    }
    if (verticalIcon == null) {
      JsonDataException exception = Util.missingProperty("verticalIcon", "verticalIcon", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"ve\u2026con\",\n            reader)");
      throw exception;
    }
    if (squareIcon == null) {
      JsonDataException exception = Util.missingProperty("squareIcon", "squareIcon", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"sq\u2026n\", \"squareIcon\", reader)");
      throw exception;
    }
    if (expirationDate == null) {
      JsonDataException exception = Util.missingProperty("expirationDate", "expirationDate", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"ex\u2026\"expirationDate\", reader)");
      throw exception;
    }
    if (daysExpiration == null) {
      JsonDataException exception = Util.missingProperty("daysExpiration", "daysExpiration", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"da\u2026\"daysExpiration\", reader)");
      throw exception;
    }
    if (episodes == null) {
      JsonDataException exception = Util.missingProperty("episodes", "episodes", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"ep\u2026des\", \"episodes\", reader)");
      throw exception;
    }
    if (comments == null) {
      JsonDataException exception = Util.missingProperty("comments", "comments", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"co\u2026nts\", \"comments\", reader)");
      throw exception;
    }
    if (series == null) {
      JsonDataException exception = Util.missingProperty("series", "series", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"series\", \"series\", reader)");
      throw exception;
    }
    if (isFollowed == null) {
      JsonDataException exception = Util.missingProperty("isFollowed", "isFollowed", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"is\u2026d\", \"isFollowed\", reader)");
      throw exception;
    }
    if (likes == null) {
      JsonDataException exception = Util.missingProperty("likes", "likes", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"likes\", \"likes\", reader)");
      throw exception;
    }
    if (isLiked == null) {
      JsonDataException exception = Util.missingProperty("isLiked", "isLiked", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"isLiked\", \"isLiked\", reader)");
      throw exception;
    }
    if (blocks == null) {
      JsonDataException exception = Util.missingProperty("blocks", "blocks", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"blocks\", \"blocks\", reader)");
      throw exception;
    }
    // By this point every local has been checked to be non-null. The arguments are passed
    // positionally in the same order as the options table, so the wrapper values unbox safely into
    // the constructor.
    return new Edition(
      id,
      color,
      title,
      description,
      introTitle,
      introDescription,
      verticalIcon,
      squareIcon,
      expirationDate,
      daysExpiration,
      episodes,
      comments,
      series,
      isFollowed,
      likes,
      isLiked,
      blocks
    );
  }

  @Override
  public void toJson(JsonWriter writer, Edition edition) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null Edition throws NullPointerException with a message pointing to nullSafe(). Callers
    // that need to write JSON null must wrap this adapter rather than pass null.
    Objects.requireNonNull(edition, "value was null! Wrap in .nullSafe() to write nullable values.");
    // Keys are emitted in the same order as the options table, so the output layout is stable from
    // one call to the next.
    writer.beginObject();
    writer.name("id");
    intAdapter.toJson(writer, edition.getId());
    writer.name("color");
    stringAdapter.toJson(writer, edition.getColor());
    writer.name("title");
    stringAdapter.toJson(writer, edition.getTitle());
    writer.name("description");
    stringAdapter.toJson(writer, edition.getDescription());
    writer.name("introTitle");
    stringAdapter.toJson(writer, edition.getIntroTitle());
    writer.name("introDescription");
    stringAdapter.toJson(writer, edition.getIntroDescription());
    writer.name("verticalIcon");
    stringAdapter.toJson(writer, edition.getVerticalIcon());
    writer.name("squareIcon");
    stringAdapter.toJson(writer, edition.getSquareIcon());
    writer.name("expirationDate");
    stringAdapter.toJson(writer, edition.getExpirationDate());
    writer.name("daysExpiration");
    intAdapter.toJson(writer, edition.getDaysExpiration());
    writer.name("episodes");
    listOfEpisodeAdapter.toJson(writer, edition.getEpisodes());
    writer.name("comments");
    listOfCommentAdapter.toJson(writer, edition.getComments());
    writer.name("series");
    listOfSerieAdapter.toJson(writer, edition.getSeries());
    writer.name("isFollowed");
    // The two boolean properties are read through isFollowed() and isLiked() rather than get-style
    // accessors.
    booleanAdapter.toJson(writer, edition.isFollowed());
    writer.name("likes");
    intAdapter.toJson(writer, edition.getLikes());
    writer.name("isLiked");
    booleanAdapter.toJson(writer, edition.isLiked());
    writer.name("blocks");
    listOfBlockAdapter.toJson(writer, edition.getBlocks());
    // Closes the object opened by beginObject. Leaving it out would leave the writer in an
    // unfinished state.
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity of 29 is the exact length of the result: "GeneratedJsonAdapter(" is 21
    // characters, "Edition" is 7 and ")" is 1, so the builder never has to grow.
    StringBuilder stringBuilder = new StringBuilder(29);
    stringBuilder.append("GeneratedJsonAdapter(").append("Edition").append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
    return string;
  }
}
