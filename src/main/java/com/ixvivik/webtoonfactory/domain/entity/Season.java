/*
 * Holds one season of a series: its id, the series id, its number, an episode count and the list
 * of Episode objects. It is marked for Moshi JSON handling and travels between Android components
 * as a Parcel. writeToParcel and SeasonCreator.createFromParcel share one layout: four ints, the
 * list length, then each episode's own parcel data. Both sides must therefore change together.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.JsonClass;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class Season implements Parcelable {
    private final List<Episode> episodes;
    private final int seasonId;
    private final int seasonNumber;
    private final int serieId;
    /**
     * Stored as given; nothing here ties it to episodes.size().
     */
    private final int totalEpisodes;

    public static final class SeasonCreator implements Creator<Season> {
        @Override
        public final Season createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            int seasonId = parcel.readInt();
            int serieId = parcel.readInt();
            int seasonNumber = parcel.readInt();
            int totalEpisodes = parcel.readInt();
            // The length prefix written by writeToParcel; the loop counts it down to zero and
            // reads one episode per step, so a count of 0 yields an empty list.
            int count = parcel.readInt();
            ArrayList<Episode> list = new ArrayList<>(count);
            for (; count != 0; count--) {
                list.add(Episode.CREATOR.createFromParcel(parcel));
            }
            return new Season(seasonId, serieId, seasonNumber, totalEpisodes, list);
        }

        @Override
        public final Season[] newArray(int i) {
            return new Season[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * episodes must be non-null; the list reference is stored as passed, not copied.
     */
    public Season(int seasonId, int serieId, int seasonNumber, int totalEpisodes, List<Episode> episodes) {
        Intrinsics.checkNotNullParameter(episodes, "episodes");
        this.seasonId = seasonId;
        this.serieId = serieId;
        this.seasonNumber = seasonNumber;
        this.totalEpisodes = totalEpisodes;
        this.episodes = episodes;
    }

    public final List<Episode> getEpisodes() {
        return this.episodes;
    }

    public final int getSeasonId() {
        return this.seasonId;
    }

    public final int getSeasonNumber() {
        return this.seasonNumber;
    }

    public final int getSerieId() {
        return this.serieId;
    }

    public final int getTotalEpisodes() {
        return this.totalEpisodes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Season)) {
                return false;
            }
            Season season = (Season) obj;
            return this.seasonId == season.seasonId && this.serieId == season.serieId && this.seasonNumber == season.seasonNumber && this.totalEpisodes == season.totalEpisodes && Intrinsics.areEqual(this.episodes, season.episodes);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the ints with a multiplier of 31 in equals' field order: seasonId 1, serieId 2,
        // seasonNumber 3 and totalEpisodes 4 give 986110 before the list's hash is added.
        int i = ((((((this.seasonId * 31) + this.serieId) * 31) + this.seasonNumber) * 31) + this.totalEpisodes) * 31;
        List<Episode> list = this.episodes;
        return i + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Season(seasonId=" + this.seasonId + ", serieId=" + this.serieId + ", seasonNumber=" + this.seasonNumber + ", totalEpisodes=" + this.totalEpisodes + ", episodes=" + this.episodes + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.seasonId);
        parcel.writeInt(this.serieId);
        parcel.writeInt(this.seasonNumber);
        parcel.writeInt(this.totalEpisodes);
        List<Episode> list = this.episodes;
        parcel.writeInt(list.size());
        for (Episode episode : list) {
            // Each episode writes itself into this parcel with flags 0 and no per-item marker,
            // which is why the reader must know the count first.
            episode.writeToParcel(parcel, 0);
        }
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild Season objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<Season> CREATOR = new SeasonCreator();
}
