/*
 * A two-valued connectivity state that can travel in a Parcel by writing its constant's name as a
 * string.
 */
package com.ixvivik.webtoonfactory.ui.serie;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum NetworkState implements Parcelable {
    ONLINE,
    OFFLINE;

    public static final Creator<NetworkState> CREATOR = new NetworkStateCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Only the name is written, so readers depend on constant names matching exactly.
        parcel.writeString(name());
    }

    public static final class NetworkStateCreator implements Creator<NetworkState> {
        @Override
        public final NetworkState createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Enum.valueOf throws IllegalArgumentException for an unknown name and
            // NullPointerException when the string read is null.
            return Enum.valueOf(NetworkState.class, in.readString());
        }

        @Override
        public final NetworkState[] newArray(int size) {
            return new NetworkState[size];
        }
    }

}
