/*
 * Holds a user profile decoded from JSON by Moshi and passed between Android components as a
 * Parcelable. As a data class it gets equals, hashCode and copy from the compiler. Parcelling is
 * written by hand: the private Parcel constructor reads back what writeToParcel wrote, in the same
 * order, and CREATOR calls that constructor.
 */
package com.ixvivik.webtoonfactory.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "pseudo" maps to nickname; followedSeries, followedMagazines and coins fall back to
 * their defaults when absent.
 */
@JsonClass(generateAdapter = true)
data class UserProfile(val id: Int, @Json(name = "pseudo") val nickname: String, val email: String, val notifEmail: Boolean, val followedSeries: List<Int>? = null, val followedMagazines: List<Int>? = null, val coins: Int = 0) : Parcelable {
    /**
     * Field order must mirror writeToParcel. Each followed list is read as a flag and, when the
     * flag is non-zero, a size followed by that many ints.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt().let { size ->
                ArrayList<Int>(size).also { list ->
                    var i = size; while (i != 0) { list.add(parcel.readInt()); i-- }
                }
            } else null,
            if (parcel.readInt() != 0) parcel.readInt().let { size ->
                ArrayList<Int>(size).also { list ->
                    var i = size; while (i != 0) { list.add(parcel.readInt()); i-- }
                }
            } else null,
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nickname)
        parcel.writeString(email)
        parcel.writeInt(if (notifEmail) 1 else 0)
        // For followedSeries [4, 9] this writes 1, 2, 4, 9; null writes a lone 0 so the reader
        // restores null rather than an empty list.
        followedSeries?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { parcel.writeInt(it) }
        } ?: parcel.writeInt(0)
        followedMagazines?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { parcel.writeInt(it) }
        } ?: parcel.writeInt(0)
        parcel.writeInt(coins)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposed as a static field so Android's Parcelable lookup can find it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProfile> {
            override fun createFromParcel(parcel: Parcel): UserProfile {
                return UserProfile(parcel)
            }

            override fun newArray(size: Int): Array<UserProfile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
