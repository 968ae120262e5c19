/*
 * Converts Episode objects to and from JSON objects with Moshi, using one delegate adapter per
 * property type that the constructor fetches once from the Moshi instance. Reading walks the
 * object's keys and matches each against a fixed option list by index. It checks each value and
 * records in an int bitmask which defaultable properties appeared. After the object closes, it
 * checks that the required properties are present and passes all 23 values, plus the mask and a
 * null marker, reflectively to a cached Episode constructor. Writing emits every property in the
 * same key order, and failures surface unchecked through sneakyThrow.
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

public final class EpisodeJsonAdapter extends JsonAdapter<Episode> {
  /**
   * The position of each name in this option list is the index that selectName returns, so it must
   * stay aligned with the switch cases in fromJson.
   */
  private final JsonReader.Options options;

  /**
   * Shared by every int property (id, serieId, seasonId, episodeNumber, seasonNumber, progress,
   * likes, comments), not just id.
   */
  private final JsonAdapter<Integer> intAdapter;

  /**
   * Used for every String property that must not be null, including startDate; serieTitle uses the
   * separate nullable adapter instead.
   */
  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<PricingStatus> pricingStatusAdapter;

  private final JsonAdapter<EpisodePreview> nullableEpisodePreviewAdapter;

  private final JsonAdapter<List<Author>> nullableListOfAuthorAdapter;

  private final JsonAdapter<List<CategoryEnum>> nullableListOfCategoryEnumAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * Looked up lazily on the first fromJson call; volatile so other threads see the stored
   * reference, though concurrent first calls may each perform the lookup and store the same
   * signature's constructor.
   */
  private volatile Constructor<Episode> constructorRef;

  public EpisodeJsonAdapter(Moshi moshi) {
    // Key order fixes three things at once: the case number, the argument slot and the mask bit.
    // For example, "seasonNumber" is index 6, handled by case 6, stored in slot 6 and tracked by
    // bit 6.
    JsonReader.Options opts = JsonReader.Options.of("id", "title", "serieId", "seasonId", "icon", "episodeNumber", "seasonNumber", "slug", "progress", "likes", "isLiked", "isFree", "pricingStatus", "isNew", "isIncoming", "needsLogin", "comments", "previousEpisode", "nextEpisode", "authors", "genres", "serieTitle", "startDate");
    this.options = opts;
    // Integer.TYPE asks Moshi for the primitive int adapter; the resulting adapter is reused for
    // all int-typed keys.
    JsonAdapter idAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
    this.intAdapter = idAdapter;
    JsonAdapter titleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
    this.stringAdapter = titleAdapter;
    JsonAdapter isLikedAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isLiked");
    this.booleanAdapter = isLikedAdapter;
    JsonAdapter pricingAdapter = moshi.adapter(PricingStatus.class, SetsKt.emptySet(), "pricingStatus");
    this.pricingStatusAdapter = pricingAdapter;
    JsonAdapter previousAdapter = moshi.adapter(EpisodePreview.class, SetsKt.emptySet(), "previousEpisode");
    this.nullableEpisodePreviewAdapter = previousAdapter;
    // Types.newParameterizedType builds the List<Author> type so Moshi can resolve an element
    // adapter for Author.
    JsonAdapter authorsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Author.class), SetsKt.emptySet(), "authors");
    this.nullableListOfAuthorAdapter = authorsAdapter;
    JsonAdapter genresAdapter = moshi.adapter(Types.newParameterizedType(List.class, CategoryEnum.class), SetsKt.emptySet(), "genres");
    this.nullableListOfCategoryEnumAdapter = genresAdapter;
    JsonAdapter serieTitleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "serieTitle");
    this.nullableStringAdapter = serieTitleAdapter;
  }

  @Override
  public Episode fromJson(JsonReader reader) {
    try {
      // Zero is only a placeholder for an absent seasonNumber, and the same value seeds progress.
      // When either key is missing, its mask bit stays set and the constructor supplies the real
      // default, so this 0 is not what the Episode ends up holding.
      Integer seasonNumber = (Integer)0;
      Boolean defaultFalse = Boolean.valueOf(false);
      reader.beginObject();
      // Each cleared bit marks a property with a default value that was present in the JSON.
      int mask0 = -1;
      // Required properties start as null so that the checks after the loop can tell a missing key
      // from a present one.
      Integer id = null;
      String title = null;
      Integer serieId = null;
      Integer seasonId = null;
      String icon = null;
      Integer episodeNumber = null;
      String slug = null;
      Integer progress = seasonNumber;
      Integer likes = null;
      Boolean isLiked = null;
      Boolean isFree = null;
      PricingStatus pricingStatus = null;
      Boolean isNew = null;
      // Placeholder for an absent isIncoming; bit 14 stays set in that case and the constructor
      // chooses the value.
      Boolean isIncoming = defaultFalse;
      Boolean needsLogin = null;
      Integer comments = null;
      EpisodePreview previousEpisode = null;
      EpisodePreview nextEpisode = null;
      List<Author> authors = null;
      List<CategoryEnum> genres = null;
      String serieTitle = null;
      String startDate = null;
      // A key that appears twice is read twice and the later value overwrites the earlier one; for
      // defaultable keys the bit simply stays cleared.
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          // Names not in the option list are skipped together with their value, so unknown keys
          // are ignored rather than rejected.
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            id = (Integer)this.intAdapter.fromJson(reader);
            // An explicit JSON null for a required key fails here with unexpectedNull, distinct
            // from the missingProperty error raised later when the key never appears.
            if (id == null) {
              JsonDataException exception = Util.unexpectedNull("id", "id", reader);
              throw exception;
            }
            break;
          case 1:
            title = (String)this.stringAdapter.fromJson(reader);
            if (title == null) {
              JsonDataException exception = Util.unexpectedNull("title", "title", reader);
              throw exception;
            } 
            break;
          case 2:
            serieId = (Integer)this.intAdapter.fromJson(reader);
            if (serieId == null) {
              JsonDataException exception = Util.unexpectedNull("serieId", "serieId", reader);
              throw exception;
            } 
            break;
          case 3:
            seasonId = (Integer)this.intAdapter.fromJson(reader);
            if (seasonId == null) {
              JsonDataException exception = Util.unexpectedNull("seasonId", "seasonId", reader);
              throw exception;
            } 
            break;
          case 4:
            icon = (String)this.stringAdapter.fromJson(reader);
            if (icon == null) {
              JsonDataException exception = Util.unexpectedNull("icon", "icon", reader);
              throw exception;
            } 
            break;
          case 5:
            episodeNumber = (Integer)this.intAdapter.fromJson(reader);
            if (episodeNumber == null) {
              JsonDataException exception = Util.unexpectedNull("episodeNumber", "episodeNumber", reader);
              throw exception;
            } 
            break;
          case 6:
            seasonNumber = (Integer)this.intAdapter.fromJson(reader);
            if (seasonNumber == null) {
              JsonDataException exception = Util.unexpectedNull("seasonNumber", "seasonNumber", reader);
              throw exception;
            } 
            // The cast int has only bit 6 cleared (2^32 minus 65 is the complement of 64), marking
            // seasonNumber as supplied.
            mask0 &= (int)4294967231L;
            break;
          case 7:
            slug = (String)this.stringAdapter.fromJson(reader);
            if (slug == null) {
              JsonDataException exception = Util.unexpectedNull("slug", "slug", reader);
              throw exception;
            } 
            break;
          case 8:
            progress = (Integer)this.intAdapter.fromJson(reader);
            if (progress == null) {
              JsonDataException exception = Util.unexpectedNull("progress", "progress", reader);
              throw exception;
            } 
            // Clears only bit 8 (complement of 256), matching progress in slot 8.
            mask0 &= (int)4294967039L;
            break;
          case 9:
            likes = (Integer)this.intAdapter.fromJson(reader);
            if (likes == null) {
              JsonDataException exception = Util.unexpectedNull("likes", "likes", reader);
              throw exception;
            } 
            break;
          case 10:
            isLiked = (Boolean)this.booleanAdapter.fromJson(reader);
            if (isLiked == null) {
              JsonDataException exception = Util.unexpectedNull("isLiked", "isLiked", reader);
              throw exception;
            } 
            break;
          case 11:
            isFree = (Boolean)this.booleanAdapter.fromJson(reader);
            if (isFree == null) {
              JsonDataException exception = Util.unexpectedNull("isFree", "isFree", reader);
              throw exception;
            } 
            break;
          case 12:
            pricingStatus = (PricingStatus)this.pricingStatusAdapter.fromJson(reader);
            if (pricingStatus == null) {
              JsonDataException exception = Util.unexpectedNull("pricingStatus", "pricingStatus", reader);
              throw exception;
            } 
            break;
          case 13:
            isNew = (Boolean)this.booleanAdapter.fromJson(reader);
            if (isNew == null) {
              JsonDataException exception = Util.unexpectedNull("isNew", "isNew", reader);
              throw exception;
            } 
            break;
          case 14:
            isIncoming = (Boolean)this.booleanAdapter.fromJson(reader);
            if (isIncoming == null) {
              JsonDataException exception = Util.unexpectedNull("isIncoming", "isIncoming", reader);
              throw exception;
            } 
            // Clears only bit 14 (complement of 16384), matching isIncoming in slot 14.
            mask0 &= (int)4294950911L;
            break;
          case 15:
            needsLogin = (Boolean)this.booleanAdapter.fromJson(reader);
            if (needsLogin == null) {
              JsonDataException exception = Util.unexpectedNull("needsLogin", "needsLogin", reader);
              throw exception;
            } 
            break;
          case 16:
            comments = (Integer)this.intAdapter.fromJson(reader);
            if (comments == null) {
              JsonDataException exception = Util.unexpectedNull("comments", "comments", reader);
              throw exception;
            } 
            break;
          case 17:
            // Nullable property: JSON null is accepted, and there is no mask bit, so an absent key
            // and an explicit null both leave previousEpisode null.
            previousEpisode = (EpisodePreview)this.nullableEpisodePreviewAdapter.fromJson(reader);
            break;
          case 18:
            nextEpisode = (EpisodePreview)this.nullableEpisodePreviewAdapter.fromJson(reader);
            break;
          case 19:
            authors = (List<Author>)this.nullableListOfAuthorAdapter.fromJson(reader);
            // Clears bit 19 even when the value read is null, so an explicit null is passed
            // through as null instead of triggering the constructor's default.
            mask0 &= (int)4294443007L;
            break;
          case 20:
            genres = (List<CategoryEnum>)this.nullableListOfCategoryEnumAdapter.fromJson(reader);
            // Clears bit 20 for genres, with the same null-passing behaviour as authors.
            mask0 &= (int)4293918719L;
            break;
          case 21:
            serieTitle = (String)this.nullableStringAdapter.fromJson(reader);
            // Clears bit 21 for serieTitle; a JSON null is kept as null rather than defaulted.
            mask0 &= (int)4292870143L;
            break;
          case 22:
            startDate = (String)this.stringAdapter.fromJson(reader);
            if (startDate == null) {
              JsonDataException exception = Util.unexpectedNull("startDate", "startDate", reader);
              throw exception;
            } 
            break;
        } 
      } 
      // Must follow the loop before any validation, so the reader is positioned after the object
      // even though later checks may still throw.
      reader.endObject();
      // The constructor taking the default mask and marker fills in defaults for unset properties.
      Constructor<Episode> constructor = this.constructorRef;
      if (constructor == null) {
        // The signature is the 23 property types in key order, then an int for the mask, then the
        // marker class; any change to Episode's properties must keep this list and the argument
        // array in step.
        constructor = Episode.class.getDeclaredConstructor(new Class[] { 
              Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, 
              Boolean.TYPE, Boolean.TYPE, PricingStatus.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, EpisodePreview.class, EpisodePreview.class, List.class, 
              List.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER });
        this.constructorRef = constructor;
      } 
      // There are 25 slots: 0 to 22 for properties, 23 for the mask and 24 for the marker.
      Object[] arrayOfObject = new Object[25];
      // This is the first of the required-property checks; each throws missingProperty with the
      // key name when its key never appeared in the object.
      if (id == null) {
        JsonDataException exception = Util.missingProperty("id", "id", reader);
        throw exception;
      } 
      arrayOfObject[0] = Integer.valueOf(id.intValue());
      if (title == null) {
        JsonDataException exception = Util.missingProperty("title", "title", reader);
        throw exception;
      } 
      arrayOfObject[1] = title;
      if (serieId == null) {
        JsonDataException exception = Util.missingProperty("serieId", "serieId", reader);
        throw exception;
      } 
      arrayOfObject[2] = Integer.valueOf(serieId.intValue());
      if (seasonId == null) {
        JsonDataException exception = Util.missingProperty("seasonId", "seasonId", reader);
        throw exception;
      } 
      arrayOfObject[3] = Integer.valueOf(seasonId.intValue());
      if (icon == null) {
        JsonDataException exception = Util.missingProperty("icon", "icon", reader);
        throw exception;
      } 
      arrayOfObject[4] = icon;
      if (episodeNumber == null) {
        JsonDataException exception = Util.missingProperty("episodeNumber", "episodeNumber", reader);
        throw exception;
      } 
      arrayOfObject[5] = Integer.valueOf(episodeNumber.intValue());
      // No presence check is needed because an absent seasonNumber is resolved by mask bit 6 in
      // the constructor.
      arrayOfObject[6] = seasonNumber;
      if (slug == null) {
        JsonDataException exception = Util.missingProperty("slug", "slug", reader);
        throw exception;
      } 
      arrayOfObject[7] = slug;
      // Holds either the parsed progress or the 0 placeholder, with bit 8 deciding which one the
      // constructor uses.
      arrayOfObject[8] = progress;
      if (likes == null) {
        JsonDataException exception = Util.missingProperty("likes", "likes", reader);
        throw exception;
      } 
      arrayOfObject[9] = Integer.valueOf(likes.intValue());
      if (isLiked == null) {
        JsonDataException exception = Util.missingProperty("isLiked", "isLiked", reader);
        throw exception;
      } 
      arrayOfObject[10] = Boolean.valueOf(isLiked.booleanValue());
      if (isFree == null) {
        JsonDataException exception = Util.missingProperty("isFree", "isFree", reader);
        throw exception;
      } 
      arrayOfObject[11] = Boolean.valueOf(isFree.booleanValue());
      if (pricingStatus == null) {
        JsonDataException exception = Util.missingProperty("pricingStatus", "pricingStatus", reader);
        throw exception;
      } 
      arrayOfObject[12] = pricingStatus;
      if (isNew == null) {
        JsonDataException exception = Util.missingProperty("isNew", "isNew", reader);
        throw exception;
      } 
      arrayOfObject[13] = Boolean.valueOf(isNew.booleanValue());
      arrayOfObject[14] = isIncoming;
      if (needsLogin == null) {
        JsonDataException exception = Util.missingProperty("needsLogin", "needsLogin", reader);
        throw exception;
      } 
      arrayOfObject[15] = Boolean.valueOf(needsLogin.booleanValue());
      if (comments == null) {
        JsonDataException exception = Util.missingProperty("comments", "comments", reader);
        throw exception;
      } 
      arrayOfObject[16] = Integer.valueOf(comments.intValue());
      // Slots 17 to 21 take nullable values straight through, whether or not their keys appeared.
      arrayOfObject[17] = previousEpisode;
      arrayOfObject[18] = nextEpisode;
      arrayOfObject[19] = authors;
      arrayOfObject[20] = genres;
      arrayOfObject[21] = serieTitle;
      if (startDate == null) {
        JsonDataException exception = Util.missingProperty("startDate", "startDate", reader);
        throw exception;
      } 
      arrayOfObject[22] = startDate;
      // For example, JSON containing only progress among the defaultable keys passes a mask with
      // just bit 8 cleared, so the other five are defaulted.
      arrayOfObject[23] = Integer.valueOf(mask0);
      // The marker argument only disambiguates the constructor signature and is passed as null.
      arrayOfObject[24] = null;
      // Exceptions thrown inside Episode's constructor arrive wrapped in
      // InvocationTargetException, which sneakyThrow rethrows as is.
      Episode instance = constructor.newInstance(arrayOfObject);
      return instance;
    } catch (Throwable thrown) {
      // Every Throwable, including the JsonDataException instances raised above, leaves fromJson
      // unchanged and undeclared.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Episode value) throws IOException {
    // A null Episode is rejected; callers who need to write null must wrap this adapter with
    // nullSafe.
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
    // Every property is written in the same order as the option list, so output always contains
    // all 23 keys.
    writer.beginObject();
    writer.name("id");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getId()));
    writer.name("title");
    this.stringAdapter.toJson(writer, value.getTitle());
    writer.name("serieId");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getSerieId()));
    writer.name("seasonId");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getSeasonId()));
    writer.name("icon");
    this.stringAdapter.toJson(writer, value.getIcon());
    writer.name("episodeNumber");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getEpisodeNumber()));
    writer.name("seasonNumber");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getSeasonNumber()));
    writer.name("slug");
    this.stringAdapter.toJson(writer, value.getSlug());
    writer.name("progress");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getProgress()));
    writer.name("likes");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getLikes()));
    writer.name("isLiked");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value.isLiked()));
    writer.name("isFree");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value.isFree()));
    writer.name("pricingStatus");
    this.pricingStatusAdapter.toJson(writer, value.getPricingStatus());
    writer.name("isNew");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value.isNew()));
    writer.name("isIncoming");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value.isIncoming()));
    writer.name("needsLogin");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getNeedsLogin()));
    writer.name("comments");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getComments()));
    writer.name("previousEpisode");
    // Nullable properties are handed to their adapters as they are, so a null reference and a
    // present value go through the same call.
    this.nullableEpisodePreviewAdapter.toJson(writer, value.getPreviousEpisode());
    writer.name("nextEpisode");
    this.nullableEpisodePreviewAdapter.toJson(writer, value.getNextEpisode());
    writer.name("authors");
    this.nullableListOfAuthorAdapter.toJson(writer, value.getAuthors());
    writer.name("genres");
    this.nullableListOfCategoryEnumAdapter.toJson(writer, value.getGenres());
    writer.name("serieTitle");
    this.nullableStringAdapter.toJson(writer, value.getSerieTitle());
    writer.name("startDate");
    this.stringAdapter.toJson(writer, value.getStartDate());
    writer.endObject();
  }

  @Override
  public String toString() {
    // A capacity of 29 is exactly the length of "GeneratedJsonAdapter(Episode)", so the builder
    // never grows.
    StringBuilder stringBuilder = new StringBuilder(29);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("Episode");
    stringBuilder.append(')');
    String str = stringBuilder.toString();
    return str;
  }

  // Rethrows checked reflection and I/O exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
    // without wrapping; the RuntimeException return type only lets callers write "throw
    // sneakyThrow(...)".
    throw (T) thrown;
  }
}
