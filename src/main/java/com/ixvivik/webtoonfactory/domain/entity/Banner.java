/*
 * Immutable banner record of three required strings (text, label and url), passed between Android
 * components as a Parcelable and read from JSON by its Moshi adapter. The constructor rejects null
 * for each of them, so no instance holds a null field. Equality and hashing use all three.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class Banner implements Parcelable {
   private final String text;
   private final String label;
   private final String url;
   /**
    * Android finds this static field by name when it rebuilds a Banner from a parcel.
    */
   public static final Parcelable.Creator<Banner> CREATOR = new Banner.BannerCreator();

   public Banner(String text, String label, String url) {
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(label, "label");
      Intrinsics.checkNotNullParameter(url, "url");
      this.text = text;
      this.label = label;
      this.url = url;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getText() {
      return this.text;
   }

   public final String getUrl() {
      return this.url;
   }

   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Banner) {
            Banner banner = (Banner) other;
            if (Intrinsics.areEqual(this.text, banner.text) && Intrinsics.areEqual(this.label, banner.label) && Intrinsics.areEqual(this.url, banner.url)) {
               return true;
            }
         }
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String text = this.text;
      // Combines the fields in order with multiplier 31: for "a", "b", "c" it gives 97*31=3007,
      // then (3007+98)*31=96255, plus 99, which is 96354.
      int result = (text != null ? text.hashCode() : 0) * 31;
      String label = this.label;
      result = (result + (label != null ? label.hashCode() : 0)) * 31;
      String url = this.url;
      return result + (url != null ? url.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "Banner(text=" + this.text + ", label=" + this.label + ", url=" + this.url + ")";
   }

   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // The write order text, label, url must match the read order in BannerCreator, because a
      // parcel carries no field names.
      parcel.writeString(this.text);
      parcel.writeString(this.label);
      parcel.writeString(this.url);
   }

   public static final class BannerCreator implements Parcelable.Creator<Banner> {
      @Override
      public Banner createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Any null read back fails the constructor's null checks, since all three fields are
         // required.
         return new Banner(in.readString(), in.readString(), in.readString());
      }

      @Override
      public Banner[] newArray(int size) {
         return new Banner[size];
      }
   }
}
