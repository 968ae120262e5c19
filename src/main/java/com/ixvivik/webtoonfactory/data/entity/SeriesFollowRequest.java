/*
 * An immutable request body that carries a list of integer ids and is serialized by Moshi through
 * a generated adapter. Equality, hash code and text form all depend only on the list, so two
 * requests with equal lists are equal.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class SeriesFollowRequest {

    /**
     * The reference passed to the constructor is stored as is, so later changes to that list by
     * the caller show up here.
     */
    private final List<Integer> ids;

    public SeriesFollowRequest(final List<Integer> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.ids = ids;
    }

    public final List<Integer> getIds() {
        return ids;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SeriesFollowRequest)) return false;

        final SeriesFollowRequest other = (SeriesFollowRequest) obj;
        if (!Intrinsics.areEqual(ids, other.ids)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return ids.hashCode();
    }

    @Override
    public String toString() {
        return "SeriesFollowRequest(ids=" + ids + ")";
    }
}
