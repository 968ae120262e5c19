/*
 * Converts CommentsResponse to and from a JSON object whose only recognised key is "comments". The
 * constructor builds a name-matching table and asks Moshi once for a List<Comment> adapter. toJson
 * and fromJson then hand the list itself to that adapter, so whatever adapter Moshi holds for
 * Comment decides how each comment is encoded.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.ixvivik.webtoonfactory.domain.entity.Comment;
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

public final class CommentsResponseJsonAdapter extends JsonAdapter<CommentsResponse> {
   private final JsonAdapter<List<Comment>> listOfCommentAdapter;
   private final Options options;

   @Override
   public void toJson(JsonWriter writer, CommentsResponse value) throws IOException {
      if (value != null) {
         writer.beginObject();
         writer.name("comments");
         this.listOfCommentAdapter.toJson(writer, value.getCommentList());
         writer.endObject();
      } else {
         // Writing null is refused; callers that need JSON null output must wrap this adapter with
         // nullSafe(), as the message says.
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   @Override
   public String toString() {
      // 38 is the exact length of "GeneratedJsonAdapter(CommentsResponse)": 21 + 16 + 1
      // characters.
      StringBuilder builder = new StringBuilder(38);
      builder.append("GeneratedJsonAdapter(");
      builder.append("CommentsResponse");
      builder.append(')');
      String result = builder.toString();
      return result;
   }

   @Override
   public CommentsResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      List<Comment> commentList = null;

      while(reader.hasNext()) {
         // selectName returns the index of the matched name in options (0 for "comments") or -1
         // for any other key. Unknown keys have their name and value skipped, so extra fields do
         // not break parsing.
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // If "comments" appears twice, the later list replaces the earlier one. An explicit
            // JSON null throws at once, while an empty array is accepted.
            commentList = this.listOfCommentAdapter.fromJson(reader);
            if (commentList == null) {
               JsonDataException unexpectedNull = Util.unexpectedNull("commentList", "comments", reader);
               throw unexpectedNull;
            }
         }
      }

      reader.endObject();
      // Still null here only if the key never appeared, and that is reported as a missing property
      // instead of building a response with a null list.
      if (commentList != null) {
         return new CommentsResponse(commentList);
      } else {
         JsonDataException missingProperty = Util.missingProperty("commentList", "comments", reader);
         throw missingProperty;
      }
   }

   public CommentsResponseJsonAdapter(Moshi moshi) {
      super();
      Options selectOptions = Options.of(new String[]{"comments"});
      this.options = selectOptions;
      JsonAdapter<List<Comment>> adapter = moshi.adapter(Types.newParameterizedType(List.class, Comment.class), SetsKt.emptySet(), "commentList");
      this.listOfCommentAdapter = adapter;
   }
}
