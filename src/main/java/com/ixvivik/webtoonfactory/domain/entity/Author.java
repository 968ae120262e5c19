/*
 * Immutable author record with a required id, name and icon and an optional description, passed
 * between Android components as a Parcelable and read from JSON by its Moshi adapter. The
 * constructor rejects a null name or icon, so every instance holds both, including one rebuilt
 * from a parcel. Equality and hashing use all four fields.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class Author implements Parcelable {
   private final int id;
   private final String name;
   private final String icon;
   private final String description;
   /**
    * Android looks up this static field by name to rebuild instances from a parcel.
    */
   public static final Parcelable.Creator<Author> CREATOR = new Author.AuthorCreator();

   public Author(int id, String name, String icon, String description) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(icon, "icon");
      this.id = id;
      this.name = name;
      this.icon = icon;
      this.description = description;
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getIcon() {
      return this.icon;
   }

   public final int getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Author) {
            Author author = (Author) other;
            // Compares every field; areEqual treats two null descriptions as equal.
            if (this.id == author.id && Intrinsics.areEqual(this.name, author.name) && Intrinsics.areEqual(this.icon, author.icon) && Intrinsics.areEqual(this.description, author.description)) {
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
      // Folds the fields in declaration order with multiplier 31, and a null adds 0; for id 1,
      // name "a", icon "b" and no description this gives 31, then (31+97)*31=3968, then
      // (3968+98)*31=126046, plus 0.
      int result = this.id * 31;
      String name = this.name;
      result = (result + (name != null ? name.hashCode() : 0)) * 31;
      String icon = this.icon;
      result = (result + (icon != null ? icon.hashCode() : 0)) * 31;
      String description = this.description;
      return result + (description != null ? description.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "Author(id=" + this.id + ", name=" + this.name + ", icon=" + this.icon + ", description=" + this.description + ")";
   }

   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // The write order id, name, icon, description must match the read order in createFromParcel,
      // because a parcel carries no field names.
      parcel.writeInt(this.id);
      parcel.writeString(this.name);
      parcel.writeString(this.icon);
      parcel.writeString(this.description);
   }

   public static final class AuthorCreator implements Parcelable.Creator<Author> {
      @Override
      public Author createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Reads in the same order as writeToParcel; a null name or icon read back fails the
         // constructor's null check, while a null description is kept.
         return new Author(in.readInt(), in.readString(), in.readString(), in.readString());
      }

      @Override
      public Author[] newArray(int size) {
         return new Author[size];
      }
   }
}
