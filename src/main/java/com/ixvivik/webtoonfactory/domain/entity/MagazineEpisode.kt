/*
 * Holds one magazine episode, parsed from JSON through a Moshi-generated adapter, and lets it pass
 * between Android components as a Parcelable. writeToParcel flattens the fields in a fixed order,
 * and MagazineEpisodeCreator reads them back in that same order, so the two must change together.
 * Booleans become 1/0 ints, the image list carries a length prefix, and each optional preview is
 * preceded by a presence flag.
 */
package com.ixvivik.webtoonfactory.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * likes and isLiked are var, so they can change after construction; a parcel holds whatever values
 * they had when it was written.
 */
@JsonClass(generateAdapter = true)
data class MagazineEpisode(
    val id: Int,
    val serieId: Int,
    val seasonId: Int,
    val magazineId: Int,
    val title: String,
    val magazineTitle: String,
    val magazineColor: String,
    val magazineFollowed: Boolean,
    val daysExpiration: Int,
    val icon: String,
    val episodeNumber: Int,
    val date: String,
    var likes: Int,
    val comments: Int,
    var isLiked: Boolean,
    val isNew: Boolean,
    val slug: String,
    val ctaText: String? = null,
    val ctaUrl: String? = null,
    val ctaTextFollowMagazine: String? = null,
    val ctaTextFollowSerie: String? = null,
    val images: List<Image>,
    val previousEpisode: EpisodePreview? = null,
    val nextEpisode: EpisodePreview? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MagazineEpisode> = MagazineEpisodeCreator()
    }

    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Adding, removing or reordering a write here must be mirrored in createFromParcel, or every
     * value after the change will be misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(serieId)
        dest.writeInt(seasonId)
        dest.writeInt(magazineId)
        dest.writeString(title)
        dest.writeString(magazineTitle)
        dest.writeString(magazineColor)
        // Booleans are stored as 1 for true and 0 for false, and the reader treats any non-zero
        // value as true.
        dest.writeInt(if (magazineFollowed) 1 else 0)
        dest.writeInt(daysExpiration)
        dest.writeString(icon)
        dest.writeInt(episodeNumber)
        dest.writeString(date)
        dest.writeInt(likes)
        dest.writeInt(comments)
        dest.writeInt(if (isLiked) 1 else 0)
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeString(slug)
        dest.writeString(ctaText)
        dest.writeString(ctaUrl)
        dest.writeString(ctaTextFollowMagazine)
        dest.writeString(ctaTextFollowSerie)
        dest.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(dest, 0)
        }
        // The 1/0 flag tells the reader whether preview data follows; an absent preview writes
        // only the 0.
        if (previousEpisode != null) {
            dest.writeInt(1)
            previousEpisode.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (nextEpisode != null) {
            dest.writeInt(1)
            nextEpisode.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    class MagazineEpisodeCreator : Parcelable.Creator<MagazineEpisode> {
        override fun createFromParcel(`in`: Parcel): MagazineEpisode {
            val id = `in`.readInt()
            val serieId = `in`.readInt()
            val seasonId = `in`.readInt()
            val magazineId = `in`.readInt()
            // !! throws if this read returns null; the writer only stores non-null values here, so
            // this can only happen when the parcel layout does not match.
            val title = `in`.readString()!!
            val magazineTitle = `in`.readString()!!
            val magazineColor = `in`.readString()!!
            val isMagazineFollowed = `in`.readInt() != 0
            val daysExpiration = `in`.readInt()
            val icon = `in`.readString()!!
            val episodeNumber = `in`.readInt()
            val date = `in`.readString()!!
            val likes = `in`.readInt()
            val comments = `in`.readInt()
            val isLiked = `in`.readInt() != 0
            val isNew = `in`.readInt() != 0
            val slug = `in`.readString()!!
            val ctaText = `in`.readString()
            val ctaUrl = `in`.readString()
            val ctaTextFollowMagazine = `in`.readString()
            val ctaTextFollowSerie = `in`.readString()
            val numImages = `in`.readInt()
            val images = ArrayList<Image>(numImages)
            // The range runs from numImages down to 1, so the body runs numImages times: 3 gives i
            // = 3, 2, 1, and 0 reads nothing. Each read depends on Image.CREATOR consuming exactly
            // what Image.writeToParcel wrote.
            for (i in numImages downTo 0 + 1) {
                images.add(Image.CREATOR.createFromParcel(`in`))
            }
            val previousEpisode: EpisodePreview?
            previousEpisode = if (`in`.readInt() != 0) {
                EpisodePreview.CREATOR.createFromParcel(`in`)
            } else {
                null
            }
            val nextEpisode: EpisodePreview?
            nextEpisode = if (`in`.readInt() != 0) {
                EpisodePreview.CREATOR.createFromParcel(`in`)
            } else {
                null
            }
            return MagazineEpisode(id, serieId, seasonId, magazineId, title, magazineTitle, magazineColor, isMagazineFollowed, daysExpiration, icon, episodeNumber, date, likes, comments, isLiked, isNew, slug,
                ctaText, ctaUrl, ctaTextFollowMagazine, ctaTextFollowSerie, images, previousEpisode, nextEpisode)
        }

        /**
         * Returns a typed array of nulls of the requested size, which Parcelable.Creator needs
         * when reading arrays.
         */
        override fun newArray(size: Int): Array<MagazineEpisode?> {
            return arrayOfNulls(size)
        }
    }
}
