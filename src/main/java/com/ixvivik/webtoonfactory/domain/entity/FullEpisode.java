/*
 * Holds one episode's ids, title, numbering, counters and image list in final fields, and moves it
 * through Android Parcels and Moshi JSON. writeToParcel and Creator.createFromParcel must write
 * and read the same fields in the same order, with images sent as a count followed by each Image's
 * own parcel form. equals and hashCode cover all nine fields, so two instances with equal values
 * match as map or set keys.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.JsonClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FullEpisode implements android.os.Parcelable {
    /**
     * Android finds the Parcelable factory through this public static field named CREATOR, so
     * renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<FullEpisode> CREATOR = new Creator();
    private final int id;
    private final int serieId;
    private final int seasonId;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String title;
    private final int episodeNumber;
    private final int seasonNumber;
    private final int likes;
    private final int comments;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.ixvivik.webtoonfactory.domain.entity.Image> images;
    
    public FullEpisode(int id, int serieId, int seasonId, @org.jetbrains.annotations.NotNull()
    java.lang.String title, int episodeNumber, int seasonNumber, int likes, int comments, @org.jetbrains.annotations.NotNull()
    java.util.List<com.ixvivik.webtoonfactory.domain.entity.Image> images) {
        super();
        this.id = id;
        this.serieId = serieId;
        this.seasonId = seasonId;
        this.title = title;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
        this.likes = likes;
        this.comments = comments;
        this.images = images;
    }
    
    public final int getId() {
        return id;
    }
    
    public final int getSerieId() {
        return serieId;
    }
    
    public final int getSeasonId() {
        return seasonId;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getTitle() {
        return title;
    }
    
    public final int getEpisodeNumber() {
        return episodeNumber;
    }
    
    public final int getSeasonNumber() {
        return seasonNumber;
    }
    
    public final int getLikes() {
        return likes;
    }
    
    public final int getComments() {
        return comments;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.ixvivik.webtoonfactory.domain.entity.Image> getImages() {
        return images;
    }
    
    @java.lang.Override()
    public int describeContents() {
        return 0;
    }
    
    @java.lang.Override()
    public void writeToParcel(@org.jetbrains.annotations.NotNull()
    android.os.Parcel parcel, int flags) {
        // This write order is the parcel format: the eight scalar fields, then the image count and
        // the images. createFromParcel reads in exactly this order, and reordering either side
        // misreads every field after the change.
        parcel.writeInt(id);
        parcel.writeInt(serieId);
        parcel.writeInt(seasonId);
        parcel.writeString(title);
        parcel.writeInt(episodeNumber);
        parcel.writeInt(seasonNumber);
        parcel.writeInt(likes);
        parcel.writeInt(comments);
        Collection<Image> images = this.images;
        // The count comes before the entries so the reader knows how many Image records follow; an
        // empty list writes just 0.
        parcel.writeInt(images.size());
        for (Image image : images) {
            // Each Image writes itself with flags 0, and Image.CREATOR reads it back on the other
            // side.
            image.writeToParcel(parcel, 0);
        }
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        // The same reference returns true at once; null or any object that is not a FullEpisode
        // returns false.
        if (this != other) {
            if (other instanceof FullEpisode) {
                FullEpisode episode = (FullEpisode) other;
                // Intrinsics.areEqual is an equals that tolerates null, and list equality compares
                // the images element by element in order.
                if (id == episode.id && serieId == episode.serieId && seasonId == episode.seasonId
                        && Intrinsics.areEqual(title, episode.title) && episodeNumber == episode.episodeNumber
                        && seasonNumber == episode.seasonNumber && likes == episode.likes
                        && comments == episode.comments && Intrinsics.areEqual(images, episode.images)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Fields are combined with a multiplier of 31 in declaration order. For example, id=1,
        // serieId=2 and seasonId=3 give ((1·31+2)·31+3)·31 = 31806 before title is added, and
        // large values wrap on int overflow.
        int result = ((id * 31 + serieId) * 31 + seasonId) * 31;
        // The null checks on title and images keep hashCode from failing if either field holds
        // null, for example a title read back as null from a parcel.
        String title = this.title;
        result = (((((result + (title != null ? title.hashCode() : 0)) * 31 + episodeNumber) * 31 + seasonNumber) * 31
                + likes) * 31 + comments) * 31;
        List<Image> images = this.images;
        return result + (images != null ? images.hashCode() : 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "FullEpisode(id=" + id + ", serieId=" + serieId + ", seasonId=" + seasonId + ", title=" + title
                + ", episodeNumber=" + episodeNumber + ", seasonNumber=" + seasonNumber + ", likes=" + likes
                + ", comments=" + comments + ", images=" + images + ")";
    }
    
    public static final class Creator implements android.os.Parcelable.Creator<com.ixvivik.webtoonfactory.domain.entity.FullEpisode> {
        
        public Creator() {
            super();
        }
        
        @java.lang.Override()
        public final com.ixvivik.webtoonfactory.domain.entity.FullEpisode createFromParcel(@org.jetbrains.annotations.NotNull()
        android.os.Parcel in) {
            int id = in.readInt();
            int serieId = in.readInt();
            int seasonId = in.readInt();
            // readString can return null even though title is marked non-null; the value is passed
            // to the constructor without a check.
            String title = in.readString();
            int episodeNumber = in.readInt();
            int seasonNumber = in.readInt();
            int likes = in.readInt();
            int comments = in.readInt();
            int count = in.readInt();
            // The list is presized to count. The loop counts down to zero, so a count of 0 gives
            // an empty list and a count of 3 reads exactly three images.
            ArrayList<Image> images = new ArrayList<>(count);
            for (; count != 0; count--) {
                images.add(Image.CREATOR.createFromParcel(in));
            }
            return new FullEpisode(id, serieId, seasonId, title, episodeNumber, seasonNumber, likes, comments, images);
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public final com.ixvivik.webtoonfactory.domain.entity.FullEpisode[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Parcel code that reads arrays
            // of this type.
            return new FullEpisode[size];
        }
    }
}
