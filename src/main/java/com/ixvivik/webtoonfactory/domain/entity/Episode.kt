/*
 * Holds one episode's data, parsed from JSON by a Moshi-generated adapter and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle
 * fields in the same order and form: plain values in declaration order, booleans as 1 or 0, enums
 * by name, and each nullable nested value behind a 1 or 0 presence flag. formatGenres turns up to
 * two genres into display text through Android string resources.
 */
package com.ixvivik.webtoonfactory.domain.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.util.AppExtensionsKt
import com.squareup.moshi.JsonClass

/**
 * With a generated adapter, the defaulted parameters apply when their keys are missing from the
 * JSON.
 */
@JsonClass(generateAdapter = true)
data class Episode(
    val id: Int,
    val title: String,
    val serieId: Int,
    val seasonId: Int,
    val icon: String,
    val episodeNumber: Int,
    val seasonNumber: Int = 1,
    val slug: String,
    val progress: Int = 0,
    var likes: Int,
    var isLiked: Boolean,
    val isFree: Boolean,
    val pricingStatus: PricingStatus,
    val isNew: Boolean,
    val isIncoming: Boolean = false,
    val needsLogin: Boolean,
    val comments: Int,
    val previousEpisode: EpisodePreview?,
    val nextEpisode: EpisodePreview?,
    val authors: List<Author>? = null,
    var genres: List<CategoryEnum>? = null,
    val serieTitle: String? = null,
    val startDate: String
) : Parcelable {

    /**
     * Starts from an empty string, adds the first genre's resource text, then a comma, a space and
     * the text of the genre secondOrNull yields, if any. Null or empty genres give an empty
     * string, and at most two names are ever added.
     */
    fun formatGenres(context: Context): String {
        var genresFormatted = ""
        genres?.firstOrNull()?.let { genre ->
            genresFormatted += context.resources.getString(genre.nameRes)
        }

        genres?.toList()?.let { AppExtensionsKt.secondOrNull(it) }?.let { genre ->
            genresFormatted += ", ${context.resources.getString(genre.nameRes)}"
        }

        return genresFormatted
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field Android uses
     * to rebuild an Episode.
     */
    companion object CREATOR : Parcelable.Creator<Episode> {
        override fun createFromParcel(parcel: Parcel): Episode {
            // Named arguments run in the order written, so each read takes the next value
            // writeToParcel wrote; moving one field on either side shifts every later one.
            // Required strings use !!, so a null there throws, as does valueOf for an unknown enum
            // name.
            return Episode(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                serieId = parcel.readInt(),
                seasonId = parcel.readInt(),
                icon = parcel.readString()!!,
                episodeNumber = parcel.readInt(),
                seasonNumber = parcel.readInt(),
                slug = parcel.readString()!!,
                progress = parcel.readInt(),
                likes = parcel.readInt(),
                isLiked = parcel.readInt() != 0,
                isFree = parcel.readInt() != 0,
                pricingStatus = PricingStatus.valueOf(parcel.readString()!!),
                isNew = parcel.readInt() != 0,
                isIncoming = parcel.readInt() != 0,
                needsLogin = parcel.readInt() != 0,
                comments = parcel.readInt(),
                previousEpisode = if (parcel.readInt() != 0) EpisodePreview.CREATOR.createFromParcel(parcel) else null,
                nextEpisode = if (parcel.readInt() != 0) EpisodePreview.CREATOR.createFromParcel(parcel) else null,
                authors = if (parcel.readInt() != 0) {
                    // Count first, then that many authors, each read through Author.CREATOR.
                    val authorsCount = parcel.readInt()
                    val authorsList = ArrayList<Author>(authorsCount)
                    repeat(authorsCount) {
                        authorsList.add(Author.CREATOR.createFromParcel(parcel))
                    }
                    authorsList
                } else null,
                genres = if (parcel.readInt() != 0) {
                    val genresCount = parcel.readInt()
                    val genresList = ArrayList<CategoryEnum>(genresCount)
                    repeat(genresCount) {
                        genresList.add(CategoryEnum.valueOf(parcel.readString()!!))
                    }
                    genresList
                } else null,
                serieTitle = parcel.readString(),
                startDate = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Episode?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(serieId)
        parcel.writeInt(seasonId)
        parcel.writeString(icon)
        parcel.writeInt(episodeNumber)
        parcel.writeInt(seasonNumber)
        parcel.writeString(slug)
        parcel.writeInt(progress)
        parcel.writeInt(likes)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(if (isFree) 1 else 0)
        parcel.writeString(pricingStatus.name)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeInt(if (isIncoming) 1 else 0)
        parcel.writeInt(if (needsLogin) 1 else 0)
        parcel.writeInt(comments)

        // writeToParcel returns Unit, not null, so the elvis writes the 0 flag only when
        // previousEpisode is null. A null preview writes just 0; a present one writes 1 and then
        // its fields.
        previousEpisode?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        nextEpisode?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        // Writes 1, the size, then each author, matching the reader's flag, count and loop; an
        // empty list writes 1 and 0.
        authors?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)

        // Genres go out as enum names so the reader can rebuild them with CategoryEnum.valueOf.
        genres?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeString(it.name)
            }
        } ?: parcel.writeInt(0)

        // writeString accepts null, so nullable serieTitle needs no presence flag, unlike the
        // nested objects.
        parcel.writeString(serieTitle)
        parcel.writeString(startDate)
    }
}
