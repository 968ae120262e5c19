/*
 * Converts MagazineEpisode objects to and from JSON objects with Moshi. Each field goes to an
 * adapter that the constructor obtains once from the Moshi instance. Writing emits all 24 keys in
 * a fixed order and passes optional values to their adapters even when they are null. Reading
 * accepts keys in any order, skips unknown ones and collects values into local variables. After
 * the object closes, reading checks that every required field was seen, then builds the episode by
 * reflection through a constructor that also takes a bit mask recording which optional fields were
 * present. That constructor is looked up on the first read and cached in a shared field.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.Unit;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Apart from the cached constructor, the adapter keeps no per-call state: every field adapter is
 * fixed at construction, and reads and writes only use locals.
 */
public final class MagazineEpisodeJsonAdapter extends JsonAdapter<MagazineEpisode> {
  /**
   * The order of these names sets the indices that selectName returns in fromJson: "id" is 0 and
   * "nextEpisode" is 23, and each case label there must match its name's position here.
   */
  private final JsonReader.Options options;

  /**
   * Used for all eight integer fields in both directions: id, serieId, seasonId, magazineId,
   * daysExpiration, episodeNumber, likes and comments.
   */
  private final JsonAdapter<Integer> intAdapter;

  /**
   * Used for the six required strings (title, magazineTitle, magazineColor, icon, date, slug);
   * reading treats a null result from it as an error.
   */
  private final JsonAdapter<String> stringAdapter;

  /**
   * Used for the three required flags magazineFollowed, isLiked and isNew.
   */
  private final JsonAdapter<Boolean> booleanAdapter;

  /**
   * Requested from Moshi exactly like stringAdapter; the only difference is that fromJson accepts
   * null results from this one, for the four cta fields.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<List<Image>> listOfImageAdapter;

  /**
   * Shared by previousEpisode and nextEpisode, both of which accept null when read.
   */
  private final JsonAdapter<EpisodePreview> nullableEpisodePreviewAdapter;

  /**
   * Stays null until the first fromJson call. It is volatile so that a constructor stored by one
   * thread is seen by the others.
   */
  private volatile Constructor<MagazineEpisode> constructorRef;

  /**
   * The empty set means no qualifier annotations, so plain type adapters come back. The trailing
   * name only labels the lookup in Moshi's error reporting.
   */
  public MagazineEpisodeJsonAdapter(Moshi moshi) {
    // Fails at once on a null moshi, before any adapter lookup happens.
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("id", "serieId", "seasonId", "magazineId", "title", "magazineTitle", "magazineColor", "magazineFollowed", "daysExpiration", "icon", "episodeNumber", "date", "likes", "comments", "isLiked", "isNew", "slug", "ctaText", "ctaUrl", "ctaTextFollowMagazine", "ctaTextFollowSerie", "images", "previousEpisode", "nextEpisode");
    // Each such check guards a library result against null and throws with the quoted message if
    // it is null; the message text plays no other role.
    Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"i\u2026de\",\n      \"nextEpisode\")");
    this.options = options;
    JsonAdapter<Integer> intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    this.intAdapter = intAdapter;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026mptySet(),\n      \"title\")");
    this.stringAdapter = stringAdapter;
    JsonAdapter<Boolean> booleanAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "magazineFollowed");
    Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c\u2026      \"magazineFollowed\")");
    this.booleanAdapter = booleanAdapter;
    JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "ctaText");
    Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl\u2026   emptySet(), \"ctaText\")");
    this.nullableStringAdapter = nullableStringAdapter;
    // The parameterized type makes Moshi resolve the element type as Image instead of returning an
    // adapter for an untyped list.
    JsonAdapter<List<Image>> listOfImageAdapter = moshi.adapter(Types.newParameterizedType(List.class, Image.class), SetsKt.emptySet(), "images");
    Intrinsics.checkNotNullExpressionValue(listOfImageAdapter, "moshi.adapter(Types.newP\u2026ptySet(),\n      \"images\")");
    this.listOfImageAdapter = listOfImageAdapter;
    JsonAdapter<EpisodePreview> nullableEpisodePreviewAdapter = moshi.adapter(EpisodePreview.class, SetsKt.emptySet(), "previousEpisode");
    Intrinsics.checkNotNullExpressionValue(nullableEpisodePreviewAdapter, "moshi.adapter(EpisodePre\u2026Set(), \"previousEpisode\")");
    this.nullableEpisodePreviewAdapter = nullableEpisodePreviewAdapter;
  }
  
  /**
   * Writes one complete object. Keys come out in the same order as the options list, though
   * fromJson does not depend on that order.
   */
  @Override
  public void toJson(JsonWriter writer, MagazineEpisode value_) throws IOException {
    // A null episode fails here before anything is written, so the writer is left untouched.
    Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.");
    // JsonWriter requires each name to be followed by exactly one value before the next name, and
    // this beginObject must stay paired with the endObject at the end.
    writer.beginObject();
    writer.name("id");
    this.intAdapter.toJson(writer, value_.getId());
    writer.name("serieId");
    this.intAdapter.toJson(writer, value_.getSerieId());
    writer.name("seasonId");
    this.intAdapter.toJson(writer, value_.getSeasonId());
    writer.name("magazineId");
    this.intAdapter.toJson(writer, value_.getMagazineId());
    writer.name("title");
    this.stringAdapter.toJson(writer, value_.getTitle());
    writer.name("magazineTitle");
    this.stringAdapter.toJson(writer, value_.getMagazineTitle());
    writer.name("magazineColor");
    this.stringAdapter.toJson(writer, value_.getMagazineColor());
    writer.name("magazineFollowed");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getMagazineFollowed()));
    writer.name("daysExpiration");
    this.intAdapter.toJson(writer, value_.getDaysExpiration());
    writer.name("icon");
    this.stringAdapter.toJson(writer, value_.getIcon());
    writer.name("episodeNumber");
    this.intAdapter.toJson(writer, value_.getEpisodeNumber());
    writer.name("date");
    this.stringAdapter.toJson(writer, value_.getDate());
    writer.name("likes");
    this.intAdapter.toJson(writer, value_.getLikes());
    writer.name("comments");
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getComments()));
    writer.name("isLiked");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.isLiked()));
    writer.name("isNew");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.isNew()));
    writer.name("slug");
    this.stringAdapter.toJson(writer, value_.getSlug());
    writer.name("ctaText");
    // An optional value is passed as is, null included. Whether a null key then appears in the
    // output depends on the writer's serializeNulls setting.
    this.nullableStringAdapter.toJson(writer, value_.getCtaText());
    writer.name("ctaUrl");
    this.nullableStringAdapter.toJson(writer, value_.getCtaUrl());
    writer.name("ctaTextFollowMagazine");
    this.nullableStringAdapter.toJson(writer, value_.getCtaTextFollowMagazine());
    writer.name("ctaTextFollowSerie");
    this.nullableStringAdapter.toJson(writer, value_.getCtaTextFollowSerie());
    writer.name("images");
    // The whole list is written through the element adapter for Image, keeping its order.
    this.listOfImageAdapter.toJson(writer, value_.getImages());
    writer.name("previousEpisode");
    this.nullableEpisodePreviewAdapter.toJson(writer, value_.getPreviousEpisode());
    writer.name("nextEpisode");
    this.nullableEpisodePreviewAdapter.toJson(writer, value_.getNextEpisode());
    // Closes the object opened by beginObject above.
    writer.endObject();
  }
  
  /**
   * Reads exactly one object and leaves the reader just past its closing brace. An explicit null
   * for a required key, or a missing required key, raises JsonDataException.
   */
  @Override
  public MagazineEpisode fromJson(JsonReader reader) {
    // The signature declares no IOException. Catching Throwable lets the reader's IOException and
    // the checked reflection exceptions leave through rethrow unchanged, without being wrapped.
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Fails if the current token does not start an object, for example when the input holds a
      // JSON array or a bare null.
      reader.beginObject();
      // A cleared bit tells the defaults constructor that the matching optional property was present.
      int mask = -1;
      // A required value that is still null after the loop means its key never appeared. A key
      // given with JSON null fails earlier, inside the loop, with a different error.
      Integer id = null;
      Integer serieId = null;
      Integer seasonId = null;
      Integer magazineId = null;
      String title = null;
      String magazineTitle = null;
      String magazineColor = null;
      Boolean magazineFollowed = null;
      Integer daysExpiration = null;
      String icon = null;
      Integer episodeNumber = null;
      String date = null;
      Integer likes = null;
      Integer comments = null;
      Boolean isLiked = null;
      Boolean isNew = null;
      String slug = null;
      // For optional fields a null local alone cannot tell an absent key from an explicit null;
      // the mask bit makes that distinction.
      String ctaText = null;
      String ctaUrl = null;
      String ctaTextFollowMagazine = null;
      String ctaTextFollowSerie = null;
      List<Image> images = null;
      EpisodePreview previousEpisode = null;
      EpisodePreview nextEpisode = null;
      // Visits keys in document order. When a key repeats, the later value replaces the earlier
      // one, and a mask bit that is already cleared stays cleared.
      while (reader.hasNext()) {
        // Matches the next name against the prepared options and returns its index, or -1 for a
        // name not in the list.
        switch (reader.selectName(this.options)) {
          case -1:
            // The unknown name is dropped and its whole value is consumed, nested objects and
            // arrays included, so extra fields in the input are ignored.
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            id = this.intAdapter.fromJson(reader);
            // Rejects an explicit JSON null for a required field right away. The error names the
            // property and the JSON key, identical here, along with the reader's path.
            if (id == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("id", "id", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"id\", \"id\", reader)");
              throw jsonDataException;
            } 
            break;
          case 1:
            serieId = this.intAdapter.fromJson(reader);
            if (serieId == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("serieId", "serieId", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"ser\u2026       \"serieId\", reader)");
              throw jsonDataException;
            } 
            break;
          case 2:
            seasonId = this.intAdapter.fromJson(reader);
            if (seasonId == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("seasonId", "seasonId", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"sea\u2026      \"seasonId\", reader)");
              throw jsonDataException;
            } 
            break;
          case 3:
            magazineId = this.intAdapter.fromJson(reader);
            if (magazineId == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("magazineId", "magazineId", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"mag\u2026    \"magazineId\", reader)");
              throw jsonDataException;
            } 
            break;
          case 4:
            title = this.stringAdapter.fromJson(reader);
            if (title == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("title", "title", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"tit\u2026tle\",\n            reader)");
              throw jsonDataException;
            } 
            break;
          case 5:
            magazineTitle = this.stringAdapter.fromJson(reader);
            if (magazineTitle == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("magazineTitle", "magazineTitle", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"mag\u2026 \"magazineTitle\", reader)");
              throw jsonDataException;
            } 
            break;
          case 6:
            magazineColor = this.stringAdapter.fromJson(reader);
            if (magazineColor == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("magazineColor", "magazineColor", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"mag\u2026 \"magazineColor\", reader)");
              throw jsonDataException;
            } 
            break;
          case 7:
            magazineFollowed = this.booleanAdapter.fromJson(reader);
            if (magazineFollowed == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("magazineFollowed", "magazineFollowed", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"mag\u2026agazineFollowed\", reader)");
              throw jsonDataException;
            } 
            break;
          case 8:
            daysExpiration = this.intAdapter.fromJson(reader);
            if (daysExpiration == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("daysExpiration", "daysExpiration", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"day\u2026\"daysExpiration\", reader)");
              throw jsonDataException;
            } 
            break;
          case 9:
            icon = this.stringAdapter.fromJson(reader);
            if (icon == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("icon", "icon", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"ico\u2026con\",\n            reader)");
              throw jsonDataException;
            } 
            break;
          case 10:
            episodeNumber = this.intAdapter.fromJson(reader);
            if (episodeNumber == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("episodeNumber", "episodeNumber", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"epi\u2026 \"episodeNumber\", reader)");
              throw jsonDataException;
            } 
            break;
          case 11:
            date = this.stringAdapter.fromJson(reader);
            if (date == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("date", "date", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"dat\u2026ate\",\n            reader)");
              throw jsonDataException;
            } 
            break;
          case 12:
            likes = this.intAdapter.fromJson(reader);
            if (likes == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("likes", "likes", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"lik\u2026kes\",\n            reader)");
              throw jsonDataException;
            } 
            break;
          case 13:
            comments = this.intAdapter.fromJson(reader);
            if (comments == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("comments", "comments", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"com\u2026      \"comments\", reader)");
              throw jsonDataException;
            } 
            break;
          case 14:
            isLiked = this.booleanAdapter.fromJson(reader);
            if (isLiked == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("isLiked", "isLiked", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"isL\u2026       \"isLiked\", reader)");
              throw jsonDataException;
            } 
            break;
          case 15:
            isNew = this.booleanAdapter.fromJson(reader);
            if (isNew == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("isNew", "isNew", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"isN\u2026New\",\n            reader)");
              throw jsonDataException;
            } 
            break;
          case 16:
            slug = this.stringAdapter.fromJson(reader);
            if (slug == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("slug", "slug", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"slu\u2026lug\",\n            reader)");
              throw jsonDataException;
            } 
            break;
          case 17:
            ctaText = this.nullableStringAdapter.fromJson(reader);
            // -131073 is ~(1 << 17), which clears bit 17, the position of ctaText among the
            // constructor's parameters. If only ctaText and nextEpisode appear, mask becomes -1 &
            // ~(1 << 17) & ~(1 << 23), with just those two bits zero. An explicit JSON null also
            // clears the bit.
            mask &= -131073;
            break;
          case 18:
            ctaUrl = this.nullableStringAdapter.fromJson(reader);
            // -262145 is ~(1 << 18), which clears the bit for ctaUrl at parameter position 18.
            mask &= -262145;
            break;
          case 19:
            ctaTextFollowMagazine = this.nullableStringAdapter.fromJson(reader);
            // -524289 is ~(1 << 19), which clears the bit for ctaTextFollowMagazine at position
            // 19.
            mask &= -524289;
            break;
          case 20:
            ctaTextFollowSerie = this.nullableStringAdapter.fromJson(reader);
            // -1048577 is ~(1 << 20), which clears the bit for ctaTextFollowSerie at position 20.
            mask &= -1048577;
            break;
          case 21:
            // Unlike the cta fields, images is required, so no mask bit changes and a null list is
            // rejected.
            images = this.listOfImageAdapter.fromJson(reader);
            if (images == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("images", "images", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.unexpectedNull(\"ima\u2026        \"images\", reader)");
              throw jsonDataException;
            } 
            break;
          case 22:
            previousEpisode = this.nullableEpisodePreviewAdapter.fromJson(reader);
            // -4194305 is ~(1 << 22), which clears bit 22 for previousEpisode. Bit 21, the
            // position of images, is never touched here.
            mask &= -4194305;
            break;
          case 23:
            nextEpisode = this.nullableEpisodePreviewAdapter.fromJson(reader);
            // -8388609 is ~(1 << 23), which clears the bit for nextEpisode at position 23.
            mask &= -8388609;
            break;
          default:
            break;
        } 
      } 
      // Consumes the closing brace, so a caller reading an enclosing array or object can continue
      // from here.
      reader.endObject();
      // Reads the volatile field once, so the rest of the method works with a single reference.
      Constructor<MagazineEpisode> localConstructor = this.constructorRef;
      if (localConstructor == null) {
        // Lists the 24 properties in options order, then an int for the mask and the marker type.
        // Integer.TYPE and Boolean.TYPE are the primitive int and boolean classes. If the
        // MagazineEpisode constructor changes, this array and the args array must change with it,
        // or getDeclaredConstructor throws NoSuchMethodException.
        Class[] parameterTypes = {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, String.class, String.class, String.class, String.class, List.class, EpisodePreview.class, EpisodePreview.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER };
        localConstructor = MagazineEpisode.class.getDeclaredConstructor(parameterTypes);
        // Two threads racing here may each look up and store a constructor; both resolve the same
        // declared constructor, so either stored value serves later calls.
        this.constructorRef = localConstructor;
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "MagazineEpisode::class.j\u2026his.constructorRef = it }");
      } 
      // The 26 slots are the 24 properties, then the mask at index 24 and the marker at index 25.
      Object[] args = new Object[26];
      // Required properties are checked in constructor order. For an empty object {}, the error
      // therefore names "id" even though every required key is missing.
      if (id == null) {
        JsonDataException jsonDataException = Util.missingProperty("id", "id", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"id\", \"id\", reader)");
        throw jsonDataException;
      } 
      args[0] = id;
      if (serieId == null) {
        JsonDataException jsonDataException = Util.missingProperty("serieId", "serieId", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"serieId\", \"serieId\", reader)");
        throw jsonDataException;
      } 
      args[1] = serieId;
      if (seasonId == null) {
        JsonDataException jsonDataException = Util.missingProperty("seasonId", "seasonId", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"se\u2026nId\", \"seasonId\", reader)");
        throw jsonDataException;
      } 
      args[2] = seasonId;
      if (magazineId == null) {
        JsonDataException jsonDataException = Util.missingProperty("magazineId", "magazineId", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"ma\u2026d\", \"magazineId\", reader)");
        throw jsonDataException;
      } 
      args[3] = magazineId;
      if (title == null) {
        JsonDataException jsonDataException = Util.missingProperty("title", "title", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"title\", \"title\", reader)");
        throw jsonDataException;
      } 
      args[4] = title;
      if (magazineTitle == null) {
        JsonDataException jsonDataException = Util.missingProperty("magazineTitle", "magazineTitle", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"ma\u2026 \"magazineTitle\", reader)");
        throw jsonDataException;
      } 
      args[5] = magazineTitle;
      if (magazineColor == null) {
        JsonDataException jsonDataException = Util.missingProperty("magazineColor", "magazineColor", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"ma\u2026 \"magazineColor\", reader)");
        throw jsonDataException;
      } 
      args[6] = magazineColor;
      if (magazineFollowed == null) {
        JsonDataException jsonDataException = Util.missingProperty("magazineFollowed", "magazineFollowed", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"ma\u2026wed\",\n            reader)");
        throw jsonDataException;
      } 
      args[7] = magazineFollowed;
      if (daysExpiration == null) {
        JsonDataException jsonDataException = Util.missingProperty("daysExpiration", "daysExpiration", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"da\u2026\"daysExpiration\", reader)");
        throw jsonDataException;
      } 
      args[8] = daysExpiration;
      if (icon == null) {
        JsonDataException jsonDataException = Util.missingProperty("icon", "icon", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"icon\", \"icon\", reader)");
        throw jsonDataException;
      } 
      args[9] = icon;
      if (episodeNumber == null) {
        JsonDataException jsonDataException = Util.missingProperty("episodeNumber", "episodeNumber", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"ep\u2026 \"episodeNumber\", reader)");
        throw jsonDataException;
      } 
      args[10] = episodeNumber;
      if (date == null) {
        JsonDataException jsonDataException = Util.missingProperty("date", "date", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"date\", \"date\", reader)");
        throw jsonDataException;
      } 
      args[11] = date;
      if (likes == null) {
        JsonDataException jsonDataException = Util.missingProperty("likes", "likes", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"likes\", \"likes\", reader)");
        throw jsonDataException;
      } 
      args[12] = likes;
      if (comments == null) {
        JsonDataException jsonDataException = Util.missingProperty("comments", "comments", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"co\u2026nts\", \"comments\", reader)");
        throw jsonDataException;
      } 
      args[13] = comments;
      if (isLiked == null) {
        JsonDataException jsonDataException = Util.missingProperty("isLiked", "isLiked", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"isLiked\", \"isLiked\", reader)");
        throw jsonDataException;
      } 
      args[14] = isLiked;
      if (isNew == null) {
        JsonDataException jsonDataException = Util.missingProperty("isNew", "isNew", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"isNew\", \"isNew\", reader)");
        throw jsonDataException;
      } 
      args[15] = isNew;
      if (slug == null) {
        JsonDataException jsonDataException = Util.missingProperty("slug", "slug", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"slug\", \"slug\", reader)");
        throw jsonDataException;
      } 
      args[16] = slug;
      // Optional values go in without checks. The constructor gets the mask alongside them, so a
      // null from an absent key and a null given explicitly arrive with different bits.
      args[17] = ctaText;
      args[18] = ctaUrl;
      args[19] = ctaTextFollowMagazine;
      args[20] = ctaTextFollowSerie;
      if (images == null) {
        JsonDataException jsonDataException = Util.missingProperty("images", "images", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "Util.missingProperty(\"images\", \"images\", reader)");
        throw jsonDataException;
      } 
      args[21] = images;
      args[22] = previousEpisode;
      args[23] = nextEpisode;
      // Boxed because newInstance takes objects; reflection unboxes it for the int parameter.
      args[24] = Integer.valueOf(mask);
      // The marker parameter only selects this constructor's signature; null fills its slot.
      args[25] = null;
      // newInstance unboxes the Integer and Boolean arguments for the primitive parameters. An
      // exception thrown inside the constructor arrives wrapped in InvocationTargetException and
      // leaves through the catch as is.
      MagazineEpisode magazineEpisode = localConstructor.newInstance(args);
      Intrinsics.checkNotNullExpressionValue(magazineEpisode, "localConstructor.newInst\u2026mask0,\n        null\n    )");
      return magazineEpisode;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  @Override
  public String toString() {
    // The capacity 37 equals the final length: 21 characters for "GeneratedJsonAdapter(", 15 for
    // "MagazineEpisode" and 1 for the closing parenthesis.
    StringBuilder stringBuilder = new StringBuilder(37);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("MagazineEpisode");
    stringBuilder.append(')');
    return stringBuilder.toString();
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // At the call site T is inferred as RuntimeException, so no throws clause is needed, and the
    // erased cast throws the original object unchanged. The RuntimeException return type lets
    // callers write throw rethrow(...), so the compiler treats that branch as ending; no value is
    // ever returned.
    throw (T) thrown;
  }
}
