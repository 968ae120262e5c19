/*
 * Immutable wrapper around a list of ReadingProgress entries, converted by
 * ReadingsResponseJsonAdapter, which Moshi finds because of @JsonClass(generateAdapter = true).
 * Equality and hashing follow the list's own, so two responses are equal when their lists hold
 * equal elements in the same order.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.ixvivik.webtoonfactory.domain.entity.ReadingProgress;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ReadingsResponse {
    private final List<ReadingProgress> readings;

    public ReadingsResponse(List<ReadingProgress> readings) {
        // A null list is rejected at once with Kotlin's null-check exception, so an object built
        // through this constructor always holds a list.
        Intrinsics.checkNotNullParameter(readings, "readings");
        this.readings = readings;
    }

    public final List<ReadingProgress> getReadings() {
        return this.readings;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReadingsResponse) {
                // areEqual accepts null on either side and otherwise calls List.equals, which
                // compares element by element.
                if (!Intrinsics.areEqual(this.readings, ((ReadingsResponse) other).readings)) {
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
        // The list's own hash is reused, so responses with equal lists hash alike.
        List<ReadingProgress> list = this.readings;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReadingsResponse(readings=");
        sb.append(this.readings);
        sb.append(")");
        return sb.toString();
    }
}
