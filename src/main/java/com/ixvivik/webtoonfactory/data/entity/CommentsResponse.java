/*
 * Holds the list of Comment objects read from the "comments" JSON key. Equality, hashing and the
 * readable string all depend only on that list. CommentsResponseJsonAdapter builds instances when
 * parsing and reads getCommentList when writing.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.ixvivik.webtoonfactory.domain.entity.Comment;
import com.squareup.moshi.JsonClass;

import java.util.List;
import java.util.Objects;

import com.squareup.moshi.Json;

@JsonClass(
    generateAdapter = true
)
public final class CommentsResponse {
   private final List<Comment> commentList;

   /**
    * Returns a new instance holding the given list instead of changing this one, since the field
    * is final.
    */
   public final CommentsResponse copy(@Json(name = "comments") List<Comment> commentList) {
      return new CommentsResponse(commentList);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CommentsResponse) {
            CommentsResponse response = (CommentsResponse)other;
            if (Objects.equals(this.commentList, response.commentList)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      List<Comment> list = this.commentList;
      // A null list hashes to 0, which agrees with equals: Objects.equals treats two null lists as
      // equal.
      return list != null ? list.hashCode() : 0;
   }

   public String toString() {
      return "CommentsResponse(commentList=" + this.commentList + ")";
   }

   public CommentsResponse(@Json(name = "comments") List<Comment> commentList) {
      super();
      this.commentList = commentList;
   }

   public final List<Comment> getCommentList() {
      return this.commentList;
   }
}
