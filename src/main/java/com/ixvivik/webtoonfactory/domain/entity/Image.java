/*
 * Holds one image entry made of a page number, a URL, a width and a height. Its equals and
 * hashCode compare all four values. It can be written to and rebuilt from an Android Parcel, and
 * the write order and the read order must match field for field.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class Image implements Parcelable {
   private final int page;
   private final String url;
   private final int width;
   private int height;
   /**
    * Android locates this static CREATOR field by name when it rebuilds an Image from a Parcel.
    */
   public static final Parcelable.Creator<com.ixvivik.webtoonfactory.domain.entity.Image> CREATOR = new com.ixvivik.webtoonfactory.domain.entity.Image.ImageCreator();

   public final int getPage() {
      return this.page;
   }

   /**
    * A null url is rejected here, including one read back from a Parcel.
    */
   public Image(int page, String url, int width, int height) {
      Intrinsics.checkNotNullParameter(url, "url");
      this.page = page;
      this.url = url;
      this.width = width;
      this.height = height;
   }

   public final int getHeight() {
      return height;
   }

   public final String getUrl() {
      return this.url;
   }

   public final int getWidth() {
      return this.width;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // The fields are written as page, url, width, height. createFromParcel reads them back
      // positionally in the same order, so any change here must be mirrored there.
      parcel.writeInt(this.page);
      parcel.writeString(this.url);
      parcel.writeInt(this.width);
      parcel.writeInt(this.height);
   }

   @Override
   public int hashCode() {
      int result = this.page;
      String urlValue = this.url;
      // The four fields are combined with the factor 31. For example, page=1, url hash h, width=2
      // and height=3 give ((1*31+h)*31+2)*31+3.
      result = (result * 31 + (urlValue != null ? urlValue.hashCode() : 0)) * 31 + this.width;
      result = result * 31 + this.height;
      return result;
   }

   @Override
   public boolean equals(Object o) {
      // An identical reference is equal at once. Otherwise equality requires another Image with
      // all four fields equal, and url is compared null-aware.
      if (this != o) {
         if (o instanceof com.ixvivik.webtoonfactory.domain.entity.Image) {
            com.ixvivik.webtoonfactory.domain.entity.Image other = (com.ixvivik.webtoonfactory.domain.entity.Image) o;
            if (this.page == other.page
                  && Intrinsics.areEqual(this.url, other.url)
                  && this.width == other.width
                  && this.height == other.height) {
               return true;
            }
         }
         return false;
      }

      return true;
   }

   @Override
   public String toString() {
      return "Image(page=" + this.page + ", url=" + this.url + ", width=" + this.width + ", height=" + this.height + ")";
   }

   public static final class ImageCreator implements Creator<com.ixvivik.webtoonfactory.domain.entity.Image> {
      @Override
      public final com.ixvivik.webtoonfactory.domain.entity.Image createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // The three readInt calls and the readString call are evaluated left to right, which
         // matches the order used in writeToParcel.
         return new com.ixvivik.webtoonfactory.domain.entity.Image(in.readInt(), in.readString(), in.readInt(), in.readInt());
      }

      @Override
      public final com.ixvivik.webtoonfactory.domain.entity.Image[] newArray(int size) {
         return new com.ixvivik.webtoonfactory.domain.entity.Image[size];
      }
   }
}
