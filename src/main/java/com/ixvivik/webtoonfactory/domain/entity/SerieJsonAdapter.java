/*
 * Converts Serie objects to and from JSON objects with seventeen known keys. Child adapters are
 * resolved once in the constructor. fromJson collects values in locals, tracks which of four
 * defaultable keys were present in a bit mask, and then builds the Serie through a reflectively
 * found 19-argument constructor, which it caches in a volatile field. Required keys raise
 * JsonDataException when they are null or absent. Optional keys (genres, summary, authors,
 * readings, lastReading, banner) may be null. toJson writes all seventeen keys in a fixed order.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.internal.Util;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SerieJsonAdapter extends JsonAdapter<Serie> {
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Used for genres. No null check follows its reads, so a JSON null or a missing key leaves
   * genres null.
   */
  private final JsonAdapter<List<CategoryEnum>> nullableListOfCategoryEnumAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<List<Season>> nullableListOfSeasonAdapter;

  private final JsonAdapter<List<Author>> nullableListOfAuthorAdapter;

  /**
   * Resolved for Integer.class, not int.class, and used only for readings, which is passed on as a
   * nullable Integer with no presence check.
   */
  private final JsonAdapter<Integer> nullableIntAdapter;

  private final JsonAdapter<LinkedEpisode> nullableLinkedEpisodeAdapter;

  private final JsonAdapter<Banner> nullableBannerAdapter;

  /**
   * Cached reflective constructor, filled on first successful parse. Being volatile, a value
   * cached by one thread is visible to others. If two threads race, both may look it up, and
   * either result works the same.
   */
  private volatile Constructor<Serie> constructorRef;

  public SerieJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The order here fixes the switch cases in fromJson: id is 0, hasNewEpisode 7, summary 8,
    // isLiked 11, isFollowed 12, banner 16. Inserting a name shifts every later index and its mask
    // bit.
    JsonReader.Options names = JsonReader.Options.of("id", "title", "description", "coverIcon",
        "squareIcon", "verticalIcon", "genres", "hasNewEpisode", "summary", "slug", "likes",
        "isLiked", "isFollowed", "authors", "readings", "lastReading", "banner");
    Intrinsics.checkNotNullExpressionValue(names, "JsonReader.Options.of(\"i… \"lastReading\", \"banner\")");
    this.options = names;
    JsonAdapter idAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(idAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    this.intAdapter = idAdapter;
    JsonAdapter titleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
    Intrinsics.checkNotNullExpressionValue(titleAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
    this.stringAdapter = titleAdapter;
    JsonAdapter genresAdapter = moshi.adapter(Types.newParameterizedType(List.class, CategoryEnum.class),
        SetsKt.emptySet(), "genres");
    Intrinsics.checkNotNullExpressionValue(genresAdapter, "moshi.adapter(Types.newP…    emptySet(), \"genres\")");
    this.nullableListOfCategoryEnumAdapter = genresAdapter;
    JsonAdapter hasNewEpisodeAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "hasNewEpisode");
    Intrinsics.checkNotNullExpressionValue(hasNewEpisodeAdapter, "moshi.adapter(Boolean::c…),\n      \"hasNewEpisode\")");
    this.booleanAdapter = hasNewEpisodeAdapter;
    JsonAdapter summaryAdapter = moshi.adapter(Types.newParameterizedType(List.class, Season.class),
        SetsKt.emptySet(), "summary");
    Intrinsics.checkNotNullExpressionValue(summaryAdapter, "moshi.adapter(Types.newP…tySet(),\n      \"summary\")");
    this.nullableListOfSeasonAdapter = summaryAdapter;
    JsonAdapter authorsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Author.class),
        SetsKt.emptySet(), "authors");
    Intrinsics.checkNotNullExpressionValue(authorsAdapter, "moshi.adapter(Types.newP…tySet(),\n      \"authors\")");
    this.nullableListOfAuthorAdapter = authorsAdapter;
    JsonAdapter readingsAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "readings");
    Intrinsics.checkNotNullExpressionValue(readingsAdapter, "moshi.adapter(Int::class…  emptySet(), \"readings\")");
    this.nullableIntAdapter = readingsAdapter;
    JsonAdapter lastReadingAdapter = moshi.adapter(LinkedEpisode.class, SetsKt.emptySet(), "lastReading");
    Intrinsics.checkNotNullExpressionValue(lastReadingAdapter, "moshi.adapter(LinkedEpis…mptySet(), \"lastReading\")");
    this.nullableLinkedEpisodeAdapter = lastReadingAdapter;
    JsonAdapter bannerAdapter = moshi.adapter(Banner.class, SetsKt.emptySet(), "banner");
    Intrinsics.checkNotNullExpressionValue(bannerAdapter, "moshi.adapter(Banner::cl…    emptySet(), \"banner\")");
    this.nullableBannerAdapter = bannerAdapter;
  }

  @Override
  public Serie fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // The three booleans start as false placeholders. If their keys are absent, the mask bit
      // stays set and the constructor gets false only as a slot filler, not as the chosen value.
      Boolean hasNewEpisode = Boolean.valueOf(false);
      reader.beginObject();
      Integer id = null;
      String title = null;
      String description = null;
      String coverIcon = null;
      String squareIcon = null;
      String verticalIcon = null;
      List<CategoryEnum> genres = null;
      Boolean isLiked = hasNewEpisode;
      List<Season> summary = null;
      String slug = null;
      Integer likes = null;
      Boolean isFollowed = isLiked;
      List<Author> authors = null;
      Integer readings = null;
      LinkedEpisode lastReading = null;
      Banner banner = null;
      // a cleared bit marks a defaulted parameter as present in the JSON
      int mask0 = -1;
      // Reads keys in any order. A repeated key overwrites the earlier value. For the four masked
      // keys, the bit is cleared again with no change.
      while (reader.hasNext()) {
        int index = reader.selectName(this.options);
        switch (index) {
          // Unknown keys are skipped with their values, so extra input fields are ignored.
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            id = this.intAdapter.fromJson(reader);
            if (id == null) {
              JsonDataException exception = Util.unexpectedNull("id", "id", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"id\", \"id\", reader)");
              throw exception;
            }
            break;
          case 1:
            title = this.stringAdapter.fromJson(reader);
            if (title == null) {
              JsonDataException exception = Util.unexpectedNull("title", "title", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"tit…tle\",\n            reader)");
              throw exception;
            }
            break;
          case 2:
            description = this.stringAdapter.fromJson(reader);
            if (description == null) {
              JsonDataException exception = Util.unexpectedNull("description", "description", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"des…\", \"description\", reader)");
              throw exception;
            }
            break;
          case 3:
            coverIcon = this.stringAdapter.fromJson(reader);
            if (coverIcon == null) {
              JsonDataException exception = Util.unexpectedNull("coverIcon", "coverIcon", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"cov…     \"coverIcon\", reader)");
              throw exception;
            }
            break;
          case 4:
            squareIcon = this.stringAdapter.fromJson(reader);
            if (squareIcon == null) {
              JsonDataException exception = Util.unexpectedNull("squareIcon", "squareIcon", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"squ…    \"squareIcon\", reader)");
              throw exception;
            }
            break;
          case 5:
            verticalIcon = this.stringAdapter.fromJson(reader);
            if (verticalIcon == null) {
              JsonDataException exception = Util.unexpectedNull("verticalIcon", "verticalIcon",
                  reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"ver…, \"verticalIcon\", reader)");
              throw exception;
            }
            break;
          // Optional lists, readings, lastReading and banner take whatever the child adapter
          // returns, including null, with no error and no mask bit.
          case 6:
            genres = this.nullableListOfCategoryEnumAdapter.fromJson(reader);
            break;
          case 7:
            hasNewEpisode = this.booleanAdapter.fromJson(reader);
            if (hasNewEpisode == null) {
              JsonDataException exception = Util.unexpectedNull("hasNewEpisode", "hasNewEpisode",
                  reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"has… \"hasNewEpisode\", reader)");
              throw exception;
            }
            // Clears bit 7 (value 128) to mark hasNewEpisode as supplied. For example, if only
            // hasNewEpisode and isLiked are present, mask0 becomes -1 - 128 - 2048 = -2177.
            mask0 &= 0xFFFFFF7F;
            break;
          case 8:
            summary = this.nullableListOfSeasonAdapter.fromJson(reader);
            // Clears bit 8 even when the value read is JSON null. An explicit null for summary is
            // therefore passed through rather than treated as absent.
            mask0 &= 0xFFFFFEFF;
            break;
          case 9:
            slug = this.stringAdapter.fromJson(reader);
            if (slug == null) {
              JsonDataException exception = Util.unexpectedNull("slug", "slug", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"slu…lug\",\n            reader)");
              throw exception;
            }
            break;
          case 10:
            likes = this.intAdapter.fromJson(reader);
            if (likes == null) {
              JsonDataException exception = Util.unexpectedNull("likes", "likes", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"lik…kes\",\n            reader)");
              throw exception;
            }
            break;
          case 11:
            isLiked = this.booleanAdapter.fromJson(reader);
            if (isLiked == null) {
              JsonDataException exception = Util.unexpectedNull("isLiked", "isLiked", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"isL…       \"isLiked\", reader)");
              throw exception;
            }
            // Bit 11 for isLiked and, below, bit 12 for isFollowed match their argument positions
            // in the constructor call.
            mask0 &= 0xFFFFF7FF;
            break;
          case 12:
            isFollowed = this.booleanAdapter.fromJson(reader);
            if (isFollowed == null) {
              JsonDataException exception = Util.unexpectedNull("isFollowed", "isFollowed", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"isF…    \"isFollowed\", reader)");
              throw exception;
            }
            mask0 &= 0xFFFFEFFF;
            break;
          case 13:
            authors = this.nullableListOfAuthorAdapter.fromJson(reader);
            break;
          case 14:
            readings = this.nullableIntAdapter.fromJson(reader);
            break;
          case 15:
            lastReading = this.nullableLinkedEpisodeAdapter.fromJson(reader);
            break;
          case 16:
            banner = this.nullableBannerAdapter.fromJson(reader);
            break;
          default:
            break;
        }
      }
      reader.endObject();
      // The lookup runs only when nothing is cached yet, so reflection costs once per adapter
      // instance.
      Constructor constructor = this.constructorRef;
      if (constructor == null) {
        Class<Serie> serieClass = Serie.class;
        // Nineteen types: the 17 properties in key order, then an int for the mask, then the
        // marker type that picks this constructor over the plain one.
        Class[] parameterTypes = new Class[19];
        Class<Integer> intClass = int.class;
        parameterTypes[0] = intClass;
        parameterTypes[1] = String.class;
        parameterTypes[2] = String.class;
        parameterTypes[3] = String.class;
        parameterTypes[4] = String.class;
        parameterTypes[5] = String.class;
        parameterTypes[6] = List.class;
        Class<Boolean> booleanClass = boolean.class;
        parameterTypes[7] = booleanClass;
        parameterTypes[8] = List.class;
        parameterTypes[9] = String.class;
        parameterTypes[10] = intClass;
        parameterTypes[11] = booleanClass;
        parameterTypes[12] = booleanClass;
        parameterTypes[13] = List.class;
        parameterTypes[14] = Integer.class;
        parameterTypes[15] = LinkedEpisode.class;
        parameterTypes[16] = Banner.class;
        parameterTypes[17] = intClass;
        parameterTypes[18] = Util.DEFAULT_CONSTRUCTOR_MARKER;
        constructor = serieClass.getDeclaredConstructor(parameterTypes);
        this.constructorRef = constructor;
        Intrinsics.checkNotNullExpressionValue(constructor, "Serie::class.java.getDec…his.constructorRef = it }");
      }
      // Required values are checked in argument order. The first missing one, by position rather
      // than by input order, is the one reported.
      Object[] arguments = new Object[19];
      if (id == null) {
        JsonDataException exception = Util.missingProperty("id", "id", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"id\", \"id\", reader)");
        throw exception;
      }
      arguments[0] = Integer.valueOf(id.intValue());
      if (title == null) {
        JsonDataException exception = Util.missingProperty("title", "title", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"title\", \"title\", reader)");
        throw exception;
      }
      arguments[1] = title;
      if (description == null) {
        JsonDataException exception = Util.missingProperty("description", "description", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"de…\", \"description\", reader)");
        throw exception;
      }
      arguments[2] = description;
      if (coverIcon == null) {
        JsonDataException exception = Util.missingProperty("coverIcon", "coverIcon", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"co…on\", \"coverIcon\", reader)");
        throw exception;
      }
      arguments[3] = coverIcon;
      if (squareIcon == null) {
        JsonDataException exception = Util.missingProperty("squareIcon", "squareIcon", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"sq…n\", \"squareIcon\", reader)");
        throw exception;
      }
      arguments[4] = squareIcon;
      if (verticalIcon == null) {
        JsonDataException exception = Util.missingProperty("verticalIcon", "verticalIcon", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"ve…, \"verticalIcon\", reader)");
        throw exception;
      }
      arguments[5] = verticalIcon;
      // These slots take values with no presence check. A null here is passed straight to the
      // constructor.
      arguments[6] = genres;
      arguments[7] = hasNewEpisode;
      arguments[8] = summary;
      if (slug == null) {
        JsonDataException exception = Util.missingProperty("slug", "slug", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"slug\", \"slug\", reader)");
        throw exception;
      }
      arguments[9] = slug;
      if (likes == null) {
        JsonDataException exception = Util.missingProperty("likes", "likes", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"likes\", \"likes\", reader)");
        throw exception;
      }
      arguments[10] = Integer.valueOf(likes.intValue());
      arguments[11] = isLiked;
      arguments[12] = isFollowed;
      arguments[13] = authors;
      arguments[14] = readings;
      arguments[15] = lastReading;
      arguments[16] = banner;
      // The mask tells the constructor which arguments to replace with their defaults. Bits still
      // set at 7, 8, 11 or 12 mean those keys were absent.
      arguments[17] = Integer.valueOf(mask0);
      // The marker slot is always null; its only role is to select this constructor's signature.
      arguments[18] = null;
      // Reflective failures such as a missing constructor or an exception inside it reach the
      // catch below as checked exceptions.
      Object instance = constructor.newInstance(arguments);
      Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…mask0,\n        null\n    )");
      return (Serie) instance;
    } catch (Throwable thrown) {
      // sneakyThrow never returns. The throw keyword only lets the compiler see that this path
      // ends.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Serie serie) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null Serie is refused instead of being written as JSON null.
    Objects.requireNonNull(serie, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("id");
    this.intAdapter.toJson(writer, Integer.valueOf(serie.getId()));
    writer.name("title");
    this.stringAdapter.toJson(writer, serie.getTitle());
    writer.name("description");
    this.stringAdapter.toJson(writer, serie.getDescription());
    writer.name("coverIcon");
    this.stringAdapter.toJson(writer, serie.getCoverIcon());
    writer.name("squareIcon");
    this.stringAdapter.toJson(writer, serie.getSquareIcon());
    writer.name("verticalIcon");
    this.stringAdapter.toJson(writer, serie.getVerticalIcon());
    writer.name("genres");
    this.nullableListOfCategoryEnumAdapter.toJson(writer, serie.getGenres());
    writer.name("hasNewEpisode");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(serie.getHasNewEpisode()));
    writer.name("summary");
    this.nullableListOfSeasonAdapter.toJson(writer, serie.getSummary());
    writer.name("slug");
    this.stringAdapter.toJson(writer, serie.getSlug());
    writer.name("likes");
    this.intAdapter.toJson(writer, Integer.valueOf(serie.getLikes()));
    writer.name("isLiked");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(serie.isLiked()));
    writer.name("isFollowed");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(serie.isFollowed()));
    writer.name("authors");
    this.nullableListOfAuthorAdapter.toJson(writer, serie.getAuthors());
    writer.name("readings");
    this.nullableIntAdapter.toJson(writer, serie.getReadings());
    writer.name("lastReading");
    this.nullableLinkedEpisodeAdapter.toJson(writer, serie.getLastReading());
    writer.name("banner");
    this.nullableBannerAdapter.toJson(writer, serie.getBanner());
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity 27 is the exact length: 21 characters for "GeneratedJsonAdapter(", 5 for
    // "Serie" and 1 for ")".
    String result = new StringBuilder(27).append("GeneratedJsonAdapter(").append("Serie").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }

  // rethrows any throwable, checked or not, without wrapping it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T does nothing at run time, so the original throwable is thrown with
    // its own type. The RuntimeException return type only lets callers write throw
    // sneakyThrow(...).
    throw (T) thrown;
  }
}
