/*
 * Immutable page of Serie items together with an int totalCount, marked with
 * @JsonClass(generateAdapter = true) so Moshi looks for a SeriesListResponseJsonAdapter class to
 * convert it. equals requires both an equal list and the same count, and hashCode mixes the two in
 * the same way.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.ixvivik.webtoonfactory.domain.entity.Serie;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SeriesListResponse {
    private final List<Serie> series;
    private final int totalCount;

    public SeriesListResponse(List<Serie> series, int totalCount) {
        // A null list fails at once with Kotlin's null-check exception, so getSeries returns a
        // list for any object built here.
        Intrinsics.checkNotNullParameter(series, "series");
        this.series = series;
        this.totalCount = totalCount;
    }

    public final List<Serie> getSeries() {
        return this.series;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SeriesListResponse) {
                SeriesListResponse seriesListResponse = (SeriesListResponse) other;
                // The list comparison is element by element through List.equals, with areEqual
                // handling null; the counts must also match.
                if (!Intrinsics.areEqual(this.series, seriesListResponse.series) || this.totalCount != seriesListResponse.totalCount) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        List<Serie> list = this.series;
        // An empty list hashes to 1 under the List contract, so an empty page with totalCount 0
        // hashes to 1*31+0 = 31.
        return ((list != null ? list.hashCode() : 0) * 31) + this.totalCount;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SeriesListResponse(series=");
        sb.append(this.series);
        sb.append(", totalCount=");
        sb.append(this.totalCount);
        sb.append(")");
        return sb.toString();
    }
}
