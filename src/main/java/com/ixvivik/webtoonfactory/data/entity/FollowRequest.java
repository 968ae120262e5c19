/*
 * Carries a single boolean status as a request body, with equals, hashCode and toString based on
 * that flag; FollowRequestJsonAdapter writes it under the "status" key.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonClass;

@JsonClass(
    generateAdapter = true
)
public final class FollowRequest {
   private final boolean status;

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof FollowRequest) {
            FollowRequest request = (FollowRequest)other;
            if (this.status == request.status) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      int status = this.status ? 1 : 0;
      // Yields 1 for true and 0 for false, so instances that are equal always hash alike.
      return status != 0 ? 1 : status;
   }

   public String toString() {
      return "FollowRequest(status=" + this.status + ")";
   }

   public FollowRequest(boolean status) {
      this.status = status;
   }

   public final boolean getStatus() {
      return this.status;
   }
}
