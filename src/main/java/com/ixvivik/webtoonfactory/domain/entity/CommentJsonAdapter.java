/*
 * Reads and writes Comment objects as JSON objects with nine named fields, using Moshi. The
 * constructor asks the given Moshi once for one adapter per value type and keeps them, together
 * with a name table, for every later call. fromJson walks the object's names through that table
 * into locals, checks the required fields, and then builds the Comment through a reflective
 * constructor. That constructor is found on first use and cached in a volatile field shared by all
 * callers. toJson writes the same nine names in a fixed order straight from the getters.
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
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * JsonAdapter for {@link Comment}.
 */
public final class CommentJsonAdapter extends JsonAdapter<Comment> {
  /**
   * Name table whose order fixes the indexes selectName returns: id is 0, text is 1 and so on up
   * to isFirstLevel at 8, matching the switch cases in fromJson. Reordering these names without
   * the cases would store values in the wrong locals.
   */
  private final JsonReader.Options options;

  /**
   * Shared by id, userId and likes; one adapter serves every int field.
   */
  private final JsonAdapter<Integer> intAdapter;

  /**
   * Shared by text, pseudo and date.
   */
  private final JsonAdapter<String> stringAdapter;

  /**
   * Shared by isLiked and isFirstLevel.
   */
  private final JsonAdapter<Boolean> booleanAdapter;

  /**
   * Used for answers, a list of nested comments and the only field where fromJson accepts a JSON
   * null.
   */
  private final JsonAdapter<List<Comment>> nullableListOfCommentAdapter;

  /**
   * Starts null and is filled by the first fromJson call; volatile so a constructor stored by one
   * thread is seen by others, which otherwise repeat the lookup.
   */
  private volatile Constructor<Comment> constructorRef;

  public CommentJsonAdapter(Moshi moshi) {
    // Throws at once if moshi is null, before any adapter is requested.
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("id", "text",
        "pseudo", "userId", "likes", "date", "isLiked", "answers", "isFirstLevel");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"i…answers\", \"isFirstLevel\")");
    this.options = readerOptions;
    // Each adapter is looked up once here rather than per call, since fromJson and toJson run for
    // every comment.
    JsonAdapter<Integer> adapter = moshi.adapter(int.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    this.intAdapter = adapter;
    JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "text");
    Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(String::cl…emptySet(),\n      \"text\")");
    this.stringAdapter = adapter2;
    JsonAdapter<Boolean> adapter3 = moshi.adapter(boolean.class, SetsKt.emptySet(), "isLiked");
    Intrinsics.checkNotNullExpressionValue(adapter3, "moshi.adapter(Boolean::c…tySet(),\n      \"isLiked\")");
    this.booleanAdapter = adapter3;
    // Builds the type List<Comment> at run time because a class literal cannot carry a generic
    // element type.
    JsonAdapter<List<Comment>> adapter4 = moshi.adapter(
        Types.newParameterizedType(List.class, Comment.class), SetsKt.emptySet(), "answers");
    Intrinsics.checkNotNullExpressionValue(adapter4, "moshi.adapter(Types.newP…tySet(),\n      \"answers\")");
    this.nullableListOfCommentAdapter = adapter4;
  }

  @Override
  public Comment fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Holds false unless isFirstLevel is read; when the name is absent, bit 8 of mask0 stays set
      // alongside this false.
      Boolean bool = false;
      // Reads the volatile cache once into a local so the rest of the call uses one value; null
      // means no earlier call has stored it yet.
      Constructor<Comment> localConstructor = constructorRef;
      // Mask passed with the arguments: it starts with all 32 bits set (-1), and only reading
      // isFirstLevel clears a bit.
      int mask0 = -1;
      // Requires the next token to be an object start; Moshi throws a JsonDataException otherwise.
      reader.beginObject();
      Integer id = null;
      String text = null;
      String pseudo = null;
      Integer userId = null;
      Integer likes = null;
      String date = null;
      Boolean isLiked = null;
      List<Comment> answers = null;
      // If a name repeats, the later value replaces the earlier one in its local.
      while (reader.hasNext()) {
        // Maps the next name to its index in options, or to -1 when it is not one of the nine.
        switch (reader.selectName(this.options)) {
          case -1:
            // Unknown name, skip
            reader.skipName();
            reader.skipValue();
            continue;
          case 0:
            // A JSON null for id is rejected here, so a null local after the loop can only mean
            // the name was absent; the same holds for every checked field below.
            id = this.intAdapter.fromJson(reader);
            if (id == null) {
              JsonDataException v = Util.unexpectedNull("id", "id", reader);
              Intrinsics.checkNotNullExpressionValue(v, "Util.unexpectedNull(\"id\", \"id\", reader)");
              throw v;
            }
            continue;
          case 1:
            text = this.stringAdapter.fromJson(reader);
            if (text == null) {
              JsonDataException v = Util.unexpectedNull("text", "text",
                  reader);
              Intrinsics.checkNotNullExpressionValue(v, "Util.unexpectedNull(\"tex…ext\",\n            reader)");
              throw v;
            }
            continue;
          case 2:
            pseudo = this.stringAdapter.fromJson(reader);
            if (pseudo == null) {
              JsonDataException v = Util.unexpectedNull("pseudo", "pseudo", reader);
              Intrinsics.checkNotNullExpressionValue(v, "Util.unexpectedNull(\"pse…        \"pseudo\", reader)");
              throw v;
            }
            continue;
          case 3:
            userId = this.intAdapter.fromJson(reader);
            if (userId == null) {
              JsonDataException v = Util.unexpectedNull("userId", "userId", reader);
              Intrinsics.checkNotNullExpressionValue(v, "Util.unexpectedNull(\"use…rId\",\n            reader)");
              throw v;
            }
            continue;
          case 4:
            likes = this.intAdapter.fromJson(reader);
            if (likes == null) {
              JsonDataException v = Util.unexpectedNull("likes", "likes", reader);
              Intrinsics.checkNotNullExpressionValue(v, "Util.unexpectedNull(\"lik…kes\",\n            reader)");
              throw v;
            }
            continue;
          case 5:
            date = this.stringAdapter.fromJson(reader);
            if (date == null) {
              JsonDataException v = Util.unexpectedNull("date", "date", reader);
              Intrinsics.checkNotNullExpressionValue(v, "Util.unexpectedNull(\"dat…ate\",\n            reader)");
              throw v;
            }
            continue;
          case 6:
            isLiked = this.booleanAdapter.fromJson(reader);
            if (isLiked == null) {
              JsonDataException v = Util.unexpectedNull("isLiked", "isLiked", reader);
              Intrinsics.checkNotNullExpressionValue(v, "Util.unexpectedNull(\"isL…       \"isLiked\", reader)");
              throw v;
            }
            continue;
          case 7:
            // No null check: a JSON null and an absent name both leave answers null.
            answers = this.nullableListOfCommentAdapter.fromJson(reader);
            continue;
          case 8:
            bool = this.booleanAdapter.fromJson(reader);
            if (bool == null) {
              JsonDataException v = Util.unexpectedNull("isFirstLevel",
                  "isFirstLevel", reader);
              Intrinsics.checkNotNullExpressionValue(v, "Util.unexpectedNull(\"isF…, \"isFirstLevel\", reader)");
              throw v;
            }
            // Clears bit 8 (0x100), the ninth argument: -1 & 0xfffffeff gives 0xfffffeff, that is
            // -257, so the mask in args[9] records that isFirstLevel came from the JSON.
            mask0 = (int) 0xfffffeffL & mask0;
            continue;
        }
        continue;
      }
      // Consumes the closing brace once hasNext reports no more names.
      reader.endObject();
      // The lookup comes after reading, so input that fails to parse never triggers reflection.
      if (localConstructor == null) {
        // Look up the constructor taking the default-arguments mask once and cache it.
        localConstructor = Comment.class.getDeclaredConstructor(Integer.TYPE,
            String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE,
            List.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        // Stores the found constructor in the shared cache; concurrent first calls may each look
        // it up and store it.
        this.constructorRef = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "Comment::class.java.getD…his.constructorRef = it }");
      }
      // Eleven slots: the nine field values in constructor order, then the mask at index 9 and the
      // marker at index 10.
      final Object[] args = new Object[11];
      // Required fields are checked in parameter order, so when several are absent the error names
      // the first missing one of id, text, pseudo, userId, likes, date and isLiked.
      if (id == null) {
        JsonDataException v = Util.missingProperty("id", "id", reader);
        Intrinsics.checkNotNullExpressionValue(v, "Util.missingProperty(\"id\", \"id\", reader)");
        throw v;
      } else {
        args[0] = id.intValue();
      }
      if (text == null) {
        JsonDataException v = Util.missingProperty("text", "text", reader);
        Intrinsics.checkNotNullExpressionValue(v, "Util.missingProperty(\"text\", \"text\", reader)");
        throw v;
      } else {
        args[1] = text;
      }
      if (pseudo == null) {
        JsonDataException v = Util.missingProperty("pseudo", "pseudo", reader);
        Intrinsics.checkNotNullExpressionValue(v, "Util.missingProperty(\"pseudo\", \"pseudo\", reader)");
        throw v;
      } else {
        args[2] = pseudo;
      }
      if (userId == null) {
        JsonDataException v = Util.missingProperty("userId", "userId", reader);
        Intrinsics.checkNotNullExpressionValue(v, "Util.missingProperty(\"userId\", \"userId\", reader)");
        throw v;
      } else {
        args[3] = userId.intValue();
      }
      if (likes == null) {
        JsonDataException v = Util.missingProperty("likes", "likes", reader);
        Intrinsics.checkNotNullExpressionValue(v, "Util.missingProperty(\"likes\", \"likes\", reader)");
        throw v;
      } else {
        args[4] = likes.intValue();
      }
      if (date == null) {
        JsonDataException v = Util.missingProperty("date", "date", reader);
        Intrinsics.checkNotNullExpressionValue(v, "Util.missingProperty(\"date\", \"date\", reader)");
        throw v;
      } else {
        args[5] = date;
      }
      if (isLiked == null) {
        JsonDataException v = Util.missingProperty("isLiked", "isLiked", reader);
        Intrinsics.checkNotNullExpressionValue(v, "Util.missingProperty(\"isLiked\", \"isLiked\", reader)");
        throw v;
      } else {
        args[6] = isLiked;
      }
      // answers and isFirstLevel are never required: answers may be null, and bool is false when
      // the name is absent.
      args[7] = answers;
      args[8] = bool;
      args[9] = mask0;
      // The last parameter, typed by Util.DEFAULT_CONSTRUCTOR_MARKER in the lookup, receives null.
      args[10] = null;
      // newInstance can throw checked reflection exceptions, which the catch below rethrows. An
      // exception raised inside the constructor arrives wrapped in InvocationTargetException.
      Comment instance = localConstructor.newInstance(args);
      Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…mask0,\n        null\n    )");
      return instance;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Comment value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("id");
    this.intAdapter.toJson(writer, value.getId());
    writer.name("text");
    this.stringAdapter.toJson(writer, value.getText());
    writer.name("pseudo");
    this.stringAdapter.toJson(writer, value.getPseudo());
    writer.name("userId");
    this.intAdapter.toJson(writer, value.getUserId());
    writer.name("likes");
    this.intAdapter.toJson(writer, value.getLikes());
    writer.name("date");
    this.stringAdapter.toJson(writer, value.getDate());
    writer.name("isLiked");
    this.booleanAdapter.toJson(writer, value.isLiked());
    writer.name("answers");
    this.nullableListOfCommentAdapter.toJson(writer, value.getAnswers());
    writer.name("isFirstLevel");
    this.booleanAdapter.toJson(writer, value.isFirstLevel());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Capacity 29 equals the result's length: 21 characters for GeneratedJsonAdapter(, 7 for
    // Comment and 1 for the closing parenthesis.
    String sb = new StringBuilder(29).append("GeneratedJsonAdapter(").append("Comment").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).…builderAction).toString()");
    return sb;
  }

  // Rethrows any throwable, including checked reflection exceptions, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased, so the cast does nothing at run time and the original throwable propagates. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
