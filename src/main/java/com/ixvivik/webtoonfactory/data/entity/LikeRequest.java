/*
 * Carries a single boolean status as a request body, with equality, hashing and text built from
 * that flag; LikeRequestJsonAdapter maps it to the "status" key.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonClass;

@JsonClass(
    generateAdapter = true
)
public final class LikeRequest {
   private final boolean status;

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof LikeRequest) {
            LikeRequest request = (LikeRequest)other;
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
      // Returns 1 when status is true and 0 when false, which is consistent with equals.
      return status != 0 ? 1 : status;
   }

   public String toString() {
      return "LikeRequest(status=" + this.status + ")";
   }

   public LikeRequest(boolean status) {
      this.status = status;
   }

   public final boolean getStatus() {
      return this.status;
   }
}
