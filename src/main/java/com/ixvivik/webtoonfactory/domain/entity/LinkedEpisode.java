/*
 * An immutable value of four integers (episode id, progress, season number and episode number)
 * that can be passed through an Android Parcel and turned to and from JSON by Moshi. Equality,
 * hashing and the text form all use the same four fields. The Parcel write order and the read
 * order in the nested creator must stay the same.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * With generateAdapter set, Moshi uses the companion LinkedEpisodeJsonAdapter for this class
 * instead of building one by reflection.
 */
@JsonClass(generateAdapter = true)
public final class LinkedEpisode implements Parcelable {
   private final int episodeId;
   private final int progress;
   private final int seasonNumber;
   private final int episodeNumber;
   /**
    * Android finds this field by the name CREATOR to rebuild instances from a Parcel.
    */
   public static final Creator<LinkedEpisode> CREATOR = new ParcelCreator();

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // The fields are written in declaration order. createFromParcel reads them back in this same
      // order, so reordering either side silently mixes up the values.
      parcel.writeInt(this.episodeId);
      parcel.writeInt(this.progress);
      parcel.writeInt(this.seasonNumber);
      parcel.writeInt(this.episodeNumber);
   }

   public LinkedEpisode(int episodeId, int progress, int seasonNumber, int episodeNumber) {
      super();
      this.episodeId = episodeId;
      this.progress = progress;
      this.seasonNumber = seasonNumber;
      this.episodeNumber = episodeNumber;
   }

   public final int getEpisodeId() {
      return this.episodeId;
   }

   public final int getProgress() {
      return this.progress;
   }

   public final int getSeasonNumber() {
      return this.seasonNumber;
   }

   public final int getEpisodeNumber() {
      return this.episodeNumber;
   }

   @Override
   public boolean equals(Object o) {
      // Two instances are equal only when all four fields match.
      if (this != o) {
         if (o instanceof LinkedEpisode) {
            LinkedEpisode other = (LinkedEpisode)o;
            if (this.episodeId == other.episodeId && this.progress == other.progress
                  && this.seasonNumber == other.seasonNumber && this.episodeNumber == other.episodeNumber) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // This folds the fields with multiplier 31, and overflow wraps. For example, (1, 0, 0, 0)
      // gives ((1*31+0)*31+0)*31+0 = 29791.
      return ((this.episodeId * 31 + this.progress) * 31 + this.seasonNumber) * 31 + this.episodeNumber;
   }

   @Override
   public String toString() {
      return "LinkedEpisode(episodeId=" + this.episodeId + ", progress=" + this.progress + ", seasonNumber="
            + this.seasonNumber + ", episodeNumber=" + this.episodeNumber + ")";
   }

   public static final class ParcelCreator implements Creator<LinkedEpisode> {
      @Override
      public final LinkedEpisode createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Java evaluates arguments left to right, so the four reads take the ints in the order
         // writeToParcel wrote them.
         return new LinkedEpisode(in.readInt(), in.readInt(), in.readInt(), in.readInt());
      }

      @Override
      public final LinkedEpisode[] newArray(int size) {
         return new LinkedEpisode[size];
      }
   }
}
