/*
 * Holds a compact episode summary, parsed by a Moshi-generated adapter and sent through Parcels,
 * where Episode nests it behind its own presence flags. Writing and reading follow the same field
 * order.
 */
package com.ixvivik.webtoonfactory.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodePreview(
    val id: Int,
    val serieId: Int,
    val seasonId: Int,
    val title: String,
    val episodeNumber: Int,
    val seasonNumber: Int = 1,
    val likes: Int,
    val isFree: Boolean,
    val pricingStatus: PricingStatus,
    val needsLogin: Boolean,
    val comments: Int,
    val progress: Int? = null
) : Parcelable {
    /**
     * Exposed as the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<EpisodePreview> {
        /**
         * Reads fields in the order writeToParcel writes them; title and pricingStatus must be
         * non-null, and valueOf throws for an unknown PricingStatus name.
         */
        override fun createFromParcel(parcel: Parcel): EpisodePreview {
            return EpisodePreview(
                id = parcel.readInt(),
                serieId = parcel.readInt(),
                seasonId = parcel.readInt(),
                title = parcel.readString()!!,
                episodeNumber = parcel.readInt(),
                seasonNumber = parcel.readInt(),
                likes = parcel.readInt(),
                isFree = parcel.readInt() != 0,
                pricingStatus = PricingStatus.valueOf(parcel.readString()!!),
                needsLogin = parcel.readInt() != 0,
                comments = parcel.readInt(),
                progress = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<EpisodePreview?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans become 1 or 0 and pricingStatus its name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(serieId)
        parcel.writeInt(seasonId)
        parcel.writeString(title)
        parcel.writeInt(episodeNumber)
        parcel.writeInt(seasonNumber)
        parcel.writeInt(likes)
        parcel.writeInt(if (isFree) 1 else 0)
        parcel.writeString(pricingStatus.name)
        parcel.writeInt(if (needsLogin) 1 else 0)
        parcel.writeInt(comments)
        // Nullable progress gets a flag: null writes 0 alone, and 42 writes 1 then 42, which the
        // reader turns back into null or 42.
        progress?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }
}
