/*
 * Converts Season objects to and from JSON objects with the keys seasonId, serieId, seasonNumber,
 * totalEpisodes and episodes. The constructor resolves two child adapters from the Moshi instance
 * once and keeps them. fromJson reads keys in any order into nullable locals, rejects JSON nulls
 * as it reads, and checks for missing keys only after the whole object is consumed. toJson writes
 * the same five keys in a fixed order. No state changes after construction.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.internal.Util;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SeasonJsonAdapter extends JsonAdapter<Season> {
  /**
   * Holds the five key names in the order the switch in fromJson expects: selectName returns 0 for
   * seasonId up to 4 for episodes, and -1 for any other name.
   */
  private final JsonReader.Options options;

  /**
   * One int adapter serves all four integer keys, because they share the same type and
   * annotations.
   */
  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<List<Episode>> listOfEpisodeAdapter;

  /**
   * Resolves both child adapters up front, so each fromJson or toJson call reuses them and does no
   * further lookup.
   */
  public SeasonJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options names = JsonReader.Options.of("seasonId", "serieId", "seasonNumber",
        "totalEpisodes", "episodes");
    Intrinsics.checkNotNullExpressionValue(names, "JsonReader.Options.of(\"s…talEpisodes\", \"episodes\")");
    this.options = names;
    JsonAdapter seasonIdAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "seasonId");
    Intrinsics.checkNotNullExpressionValue(seasonIdAdapter, "moshi.adapter(Int::class…, emptySet(), \"seasonId\")");
    this.intAdapter = seasonIdAdapter;
    // The list type is built with Types.newParameterizedType so that Moshi can pick the element
    // adapter for Episode; a raw List.class would lose the element type.
    JsonAdapter episodesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Episode.class),
        SetsKt.emptySet(), "episodes");
    Intrinsics.checkNotNullExpressionValue(episodesAdapter, "moshi.adapter(Types.newP…ySet(),\n      \"episodes\")");
    this.listOfEpisodeAdapter = episodesAdapter;
  }

  @Override
  public Season fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Integer seasonId = null;
    Integer serieId = null;
    Integer seasonNumber = null;
    Integer totalEpisodes = null;
    List<Episode> episodes = null;
    while (reader.hasNext()) {
      int index = reader.selectName(this.options);
      switch (index) {
        // Keys outside the five known ones are skipped, name and value, so extra fields in the
        // input do not cause a failure.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          seasonId = this.intAdapter.fromJson(reader);
          // A key that is present with a JSON null fails right away with unexpectedNull. A key
          // that is absent is reported later by missingProperty, so the two cases give different
          // errors.
          if (seasonId == null) {
            JsonDataException exception = Util.unexpectedNull("seasonId", "seasonId", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"sea…      \"seasonId\", reader)");
            throw exception;
          }
          break;
        case 1:
          serieId = this.intAdapter.fromJson(reader);
          if (serieId == null) {
            JsonDataException exception = Util.unexpectedNull("serieId", "serieId", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"ser…       \"serieId\", reader)");
            throw exception;
          }
          break;
        case 2:
          seasonNumber = this.intAdapter.fromJson(reader);
          if (seasonNumber == null) {
            JsonDataException exception = Util.unexpectedNull("seasonNumber", "seasonNumber",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"sea…  \"seasonNumber\", reader)");
            throw exception;
          }
          break;
        case 3:
          totalEpisodes = this.intAdapter.fromJson(reader);
          if (totalEpisodes == null) {
            JsonDataException exception = Util.unexpectedNull("totalEpisodes", "totalEpisodes",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"tot… \"totalEpisodes\", reader)");
            throw exception;
          }
          break;
        case 4:
          episodes = this.listOfEpisodeAdapter.fromJson(reader);
          if (episodes == null) {
            JsonDataException exception = Util.unexpectedNull("episodes", "episodes", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"epi…des\", \"episodes\", reader)");
            throw exception;
          }
          break;
        default:
          break;
      }
    }
    // Presence is checked only after endObject, so the reader has already moved past the closing
    // brace when a missing-key error is built.
    reader.endObject();
    if (seasonId == null) {
      JsonDataException exception = Util.missingProperty("seasonId", "seasonId", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"se…nId\", \"seasonId\", reader)");
      throw exception;
    }
    // Unboxing is safe here because the null check just above has thrown in that case. The same
    // holds for each later unboxing.
    int seasonIdValue = seasonId;
    if (serieId == null) {
      JsonDataException exception = Util.missingProperty("serieId", "serieId", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"serieId\", \"serieId\", reader)");
      throw exception;
    }
    int serieIdValue = serieId;
    if (seasonNumber == null) {
      JsonDataException exception = Util.missingProperty("seasonNumber", "seasonNumber", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"se…ber\",\n            reader)");
      throw exception;
    }
    int seasonNumberValue = seasonNumber;
    if (totalEpisodes == null) {
      JsonDataException exception = Util.missingProperty("totalEpisodes", "totalEpisodes", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"to… \"totalEpisodes\", reader)");
      throw exception;
    }
    int totalEpisodesValue = totalEpisodes;
    if (episodes == null) {
      JsonDataException exception = Util.missingProperty("episodes", "episodes", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"ep…des\", \"episodes\", reader)");
      throw exception;
    }
    return new Season(seasonIdValue, serieIdValue, seasonNumberValue, totalEpisodesValue, episodes);
  }

  @Override
  public void toJson(JsonWriter writer, Season season) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null Season is refused rather than written as JSON null. The message points callers to
    // nullSafe() if they need nulls.
    Objects.requireNonNull(season, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("seasonId");
    this.intAdapter.toJson(writer, Integer.valueOf(season.getSeasonId()));
    writer.name("serieId");
    this.intAdapter.toJson(writer, Integer.valueOf(season.getSerieId()));
    writer.name("seasonNumber");
    this.intAdapter.toJson(writer, Integer.valueOf(season.getSeasonNumber()));
    writer.name("totalEpisodes");
    this.intAdapter.toJson(writer, Integer.valueOf(season.getTotalEpisodes()));
    writer.name("episodes");
    this.listOfEpisodeAdapter.toJson(writer, season.getEpisodes());
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity 28 is the exact length: 21 characters for "GeneratedJsonAdapter(", 6 for
    // "Season" and 1 for ")".
    String result = new StringBuilder(28).append("GeneratedJsonAdapter(").append("Season").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
