/*
 * Holds one edition's data as an immutable value with seventeen fields, marked for a
 * Moshi-generated JSON adapter and passed between Android components as a Parcelable. The
 * constructor rejects null strings and lists, and the getters hand out the stored references.
 * writeToParcel and EditionCreator.createFromParcel must keep one field order: scalars in
 * sequence, booleans as 1 or 0, and each list as its size followed by its elements. Each element
 * is written by its own writeToParcel and read back by its type's CREATOR. equals, hashCode and
 * toString cover every field.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.JsonClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entity for edition.
 */
@JsonClass(generateAdapter = true)
public final class Edition implements Parcelable {
  /**
   * Android reads this static field by name to rebuild an Edition from a Parcel, so it must stay
   * public, static and named CREATOR.
   */
  public static final Creator<Edition> CREATOR = new EditionCreator();
  private final int id;

  private final String color;

  private final String title;

  private final String description;

  private final String introTitle;

  private final String introDescription;

  private final String verticalIcon;

  private final String squareIcon;

  private final String expirationDate;

  private final int daysExpiration;

  private final List<Episode> episodes;

  private final List<Comment> comments;

  private final List<Serie> series;

  private final boolean isFollowed;

  private final int likes;

  private final boolean isLiked;

  private final List<Block> blocks;

  /**
   * Only reference parameters are checked, and each null one throws at once. The lists are stored
   * as given, not copied, so later changes made by the caller show through the getters.
   */
  public Edition(int id, String color, String title,
      String description, String introTitle, String introDescription,
      String verticalIcon, String squareIcon, String expirationDate, int daysExpiration,
      List<Episode> episodes, List<Comment> comments, List<Serie> series, boolean isFollowed,
      int likes, boolean isLiked, List<Block> blocks) {
    Intrinsics.checkNotNullParameter(color, "color");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(description, "description");
    Intrinsics.checkNotNullParameter(introTitle, "introTitle");
    Intrinsics.checkNotNullParameter(introDescription, "introDescription");
    Intrinsics.checkNotNullParameter(verticalIcon, "verticalIcon");
    Intrinsics.checkNotNullParameter(squareIcon, "squareIcon");
    Intrinsics.checkNotNullParameter(expirationDate, "expirationDate");
    Intrinsics.checkNotNullParameter(episodes, "episodes");
    Intrinsics.checkNotNullParameter(comments, "comments");
    Intrinsics.checkNotNullParameter(series, "series");
    Intrinsics.checkNotNullParameter(blocks, "blocks");
    this.id = id;
    this.color = color;
    this.title = title;
    this.description = description;
    this.introTitle = introTitle;
    this.introDescription = introDescription;
    this.verticalIcon = verticalIcon;
    this.squareIcon = squareIcon;
    this.expirationDate = expirationDate;
    this.daysExpiration = daysExpiration;
    this.episodes = episodes;
    this.comments = comments;
    this.series = series;
    this.isFollowed = isFollowed;
    this.likes = likes;
    this.isLiked = isLiked;
    this.blocks = blocks;
  }

  public final List<Block> getBlocks() {
    return this.blocks;
  }

  public final String getColor() {
    return this.color;
  }

  public final List<Comment> getComments() {
    return this.comments;
  }

  public final int getDaysExpiration() {
    return this.daysExpiration;
  }

  /**
   * 0 means the flattened contents hold no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  public final String getDescription() {
    return this.description;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference is equal at once. Otherwise a non-Edition is unequal, and an Edition must
    // match on all seventeen fields, with lists compared element by element.
    if (this != other) {
      if (other instanceof Edition) {
        Edition edition = (Edition) other;
        return this.id == edition.id && Intrinsics.areEqual(this.color, edition.color) && Intrinsics.areEqual(this.title, edition.title)
            && Intrinsics.areEqual(this.description, edition.description) && Intrinsics.areEqual(this.introTitle, edition.introTitle) && Intrinsics.areEqual(this.introDescription, edition.introDescription) && Intrinsics.areEqual(this.verticalIcon, edition.verticalIcon) && Intrinsics.areEqual(this.squareIcon, edition.squareIcon) && Intrinsics.areEqual(this.expirationDate, edition.expirationDate) && this.daysExpiration == edition.daysExpiration && Intrinsics.areEqual(this.episodes, edition.episodes) && Intrinsics.areEqual(this.comments, edition.comments) && Intrinsics.areEqual(this.series, edition.series) && this.isFollowed == edition.isFollowed && this.likes == edition.likes && this.isLiked == edition.isLiked && Intrinsics.areEqual(this.blocks, edition.blocks);
      }

      return false;
    }

    return true;
  }

  public final List<Episode> getEpisodes() {
    return this.episodes;
  }

  public final String getExpirationDate() {
    return this.expirationDate;
  }

  public final int getId() {
    return this.id;
  }

  @Override
  public int hashCode() {
    // A 31-multiplier chain: each field is added, then the sum is multiplied by 31, with booleans
    // as 1 or 0 and null as 0; int overflow simply wraps. It uses the same fields as equals, so
    // equal editions hash alike.
    int hash = this.id * 31;
    hash = (hash + (this.color != null ? this.color.hashCode() : 0)) * 31;
    hash = (hash + (this.title != null ? this.title.hashCode() : 0)) * 31;
    hash = (hash + (this.description != null ? this.description.hashCode() : 0)) * 31;
    hash = (hash + (this.introTitle != null ? this.introTitle.hashCode() : 0)) * 31;
    hash = (hash + (this.introDescription != null ? this.introDescription.hashCode() : 0)) * 31;
    hash = (hash + (this.verticalIcon != null ? this.verticalIcon.hashCode() : 0)) * 31;
    hash = (hash + (this.squareIcon != null ? this.squareIcon.hashCode() : 0)) * 31;
    // Two fields in one step: the hash of expirationDate is added and multiplied by 31, then
    // daysExpiration is added and the sum is multiplied by 31 again.
    hash = ((hash + (this.expirationDate != null ? this.expirationDate.hashCode() : 0)) * 31 + this.daysExpiration) * 31;
    hash = (hash + (this.episodes != null ? this.episodes.hashCode() : 0)) * 31;
    hash = (hash + (this.comments != null ? this.comments.hashCode() : 0)) * 31;
    hash = (hash + (this.series != null ? this.series.hashCode() : 0)) * 31;
    hash = ((hash + (this.isFollowed ? 1 : 0)) * 31 + this.likes) * 31;
    hash = (hash + (this.isLiked ? 1 : 0)) * 31;
    // The last field is added without a final multiply.
    hash += this.blocks != null ? this.blocks.hashCode() : 0;
    return hash;
  }

  public final String getIntroDescription() {
    return this.introDescription;
  }

  public final String getIntroTitle() {
    return this.introTitle;
  }

  public final int getLikes() {
    return this.likes;
  }

  public final List<Serie> getSeries() {
    return this.series;
  }

  public final String getSquareIcon() {
    return this.squareIcon;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getVerticalIcon() {
    return this.verticalIcon;
  }

  public final boolean isFollowed() {
    return this.isFollowed;
  }

  @Override
  public String toString() {
    // Produces text such as Edition(id=3, color=..., blocks=[...]) naming every field; lists print
    // through their own toString, so nested elements appear in full.
    final StringBuilder sb = new StringBuilder();
    sb.append("Edition(id=");
    sb.append(this.id);
    sb.append(", color=");
    sb.append(this.color);
    sb.append(", title=");
    sb.append(this.title);
    sb.append(", description=");
    sb.append(this.description);
    sb.append(", introTitle=");
    sb.append(this.introTitle);
    sb.append(", introDescription=");
    sb.append(this.introDescription);
    sb.append(", verticalIcon=");
    sb.append(this.verticalIcon);
    sb.append(", squareIcon=");
    sb.append(this.squareIcon);
    sb.append(", expirationDate=");
    sb.append(this.expirationDate);
    sb.append(", daysExpiration=");
    sb.append(this.daysExpiration);
    sb.append(", episodes=");
    sb.append(this.episodes);
    sb.append(", comments=");
    sb.append(this.comments);
    sb.append(", series=");
    sb.append(this.series);
    sb.append(", isFollowed=");
    sb.append(this.isFollowed);
    sb.append(", likes=");
    sb.append(this.likes);
    sb.append(", isLiked=");
    sb.append(this.isLiked);
    sb.append(", blocks=");
    sb.append(this.blocks);
    sb.append(")");
    return sb.toString();
  }

  public final boolean isLiked() {
    return this.isLiked;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeInt(id);
    parcel.writeString(color);
    parcel.writeString(title);
    parcel.writeString(description);
    parcel.writeString(introTitle);
    parcel.writeString(introDescription);
    parcel.writeString(verticalIcon);
    parcel.writeString(squareIcon);
    parcel.writeString(expirationDate);
    parcel.writeInt(daysExpiration);
    // Each list is written as its size and then its elements; two episodes give the int 2 followed
    // by both episodes' data.
    Collection episodes = this.episodes;
    parcel.writeInt(episodes.size());
    for (Episode episode : (Iterable<Episode>) episodes) {
      episode.writeToParcel(parcel, 0);
    }

    Collection comments = this.comments;
    parcel.writeInt(comments.size());
    for (Comment comment : (Iterable<Comment>) comments) {
      comment.writeToParcel(parcel, 0);
    }

    Collection series = this.series;
    parcel.writeInt(series.size());
    for (Serie serie : (Iterable<Serie>) series) {
      serie.writeToParcel(parcel, 0);
    }

    // Booleans go out as 1 or 0; the reader takes any nonzero int as true.
    parcel.writeInt((isFollowed ? 1 : 0));
    parcel.writeInt(likes);
    parcel.writeInt((isLiked ? 1 : 0));
    Collection blocks = this.blocks;
    parcel.writeInt(blocks.size());
    for (Block block : (Iterable<Block>) blocks) {
      block.writeToParcel(parcel, 0);
    }
  }

  /**
   * Creator for {@link Edition}.
   */
  public static final class EditionCreator implements Creator<Edition> {
    @Override
    public final Edition createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "in");
      boolean isFollowed = false;
      int id = in.readInt();
      String color = in.readString();
      String title = in.readString();
      String description = in.readString();
      String introTitle = in.readString();
      String introDescription = in.readString();
      String verticalIcon = in.readString();
      String squareIcon = in.readString();
      String expirationDate = in.readString();
      int daysExpiration = in.readInt();
      // Each count sizes its ArrayList and drives its loop. A count of 0 gives an empty list, and
      // a negative count makes the ArrayList constructor throw IllegalArgumentException.
      int count = in.readInt();
      ArrayList<Episode> episodes = new ArrayList<>(count);

      while (count != 0) {
        episodes.add(Episode.CREATOR.createFromParcel(in));
        --count;
      }

      count = in.readInt();
      ArrayList<Comment> comments = new ArrayList<>(count);

      while (count != 0) {
        comments.add(Comment.CREATOR.createFromParcel(in));
        --count;
      }

      count = in.readInt();
      ArrayList<Serie> series = new ArrayList<>(count);

      while (count != 0) {
        series.add(Serie.CREATOR.createFromParcel(in));
        --count;
      }

      // Any nonzero int means true, matching the 1 that writeToParcel writes for true.
      if (in.readInt() != 0) {
        isFollowed = true;
      }

      int likes = in.readInt();
      boolean isLiked = in.readInt() != 0;

      count = in.readInt();
      ArrayList<Block> blocks = new ArrayList<>(count);

      while (count != 0) {
        blocks.add(Block.CREATOR.createFromParcel(in));
        --count;
      }

      Edition edition = new Edition(id, color, title, description, introTitle, introDescription, verticalIcon, squareIcon, expirationDate, daysExpiration, episodes, comments, series, isFollowed, likes, isLiked, blocks);
      return edition;
    }

    @Override
    public final Edition[] newArray(int size) {
      return new Edition[size];
    }
  }
}
