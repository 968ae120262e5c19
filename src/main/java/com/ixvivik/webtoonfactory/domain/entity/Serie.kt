/*
 * Represents one series, decoded from JSON by a Moshi-generated adapter and passed between Android
 * components as a Parcelable. The private Parcel constructor must read fields in the same order
 * and layout that writeToParcel writes them, and CREATOR sends reads to that constructor. Seasons,
 * authors, lastReading and banner use their own writeToParcel and CREATOR, so their formats must
 * match as well. equals, hashCode and toString are written by hand over all seventeen properties.
 */
package com.ixvivik.webtoonfactory.domain.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.util.AppExtensionsKt
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses the defaults for hasNewEpisode, summary, isLiked and isFollowed
 * when the JSON leaves them out.
 */
@JsonClass(generateAdapter = true)
class Serie(
    val id: Int,
    val title: String,
    val description: String,
    val coverIcon: String,
    val squareIcon: String,
    val verticalIcon: String,
    val genres: List<CategoryEnum>?,
    val hasNewEpisode: Boolean = false,
    val summary: List<Season>? = null,
    val slug: String,
    val likes: Int,
    val isLiked: Boolean = false,
    val isFollowed: Boolean = false,
    val authors: List<Author>?,
    val readings: Int?,
    val lastReading: LinkedEpisode?,
    val banner: Banner?
) : Parcelable {
    /**
     * Returns null when authors is null; otherwise it returns a new list sorted by name and leaves
     * authors unchanged.
     */
    fun getSortedAuthors() = authors?.sortedWith(AuthorNameComparator())

    // Names of the first two genres, separated by a comma.
    fun formatGenres(context: Context): String {
        // A null genres list skips both lookups and yields an empty string; a single genre yields
        // just its resource string, with no comma.
        var dots = ""
        val firstGenre = genres?.firstOrNull()
        if (firstGenre != null) dots = context.resources.getString(firstGenre.nameRes)
        // The second genre's name is appended after a comma only when secondOrNull returns one;
        // toList copies the list before the lookup.
        genres?.toList()?.let { AppExtensionsKt.secondOrNull(it) }?.let { dots += (", " + context.resources.getString(it.nameRes)) }
        return dots
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable list or object is
     * preceded by an int flag where 0 means null, and lists then carry their size before their
     * elements. Changing one side without the other misaligns every later read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<CategoryEnum>(size).also { list ->
                var i = size; while (i != 0) { list.add(CategoryEnum.valueOf(parcel.readString()!!)); i-- }
            }
        } else null,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<Season>(size).also { list ->
                var i = size; while (i != 0) { list.add(Season.CREATOR.createFromParcel(parcel)); i-- }
            }
        } else null,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<Author>(size).also { list ->
                var i = size; while (i != 0) { list.add(Author.CREATOR.createFromParcel(parcel)); i-- }
            }
        } else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) LinkedEpisode.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Banner.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * flags is not passed on, so nested seasons, authors, lastReading and banner are always
     * written with 0. For example, a null genres writes a single 0, and two genres write 1, 2,
     * then two names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(coverIcon)
        parcel.writeString(squareIcon)
        parcel.writeString(verticalIcon)
        // Genres are stored by enum constant name and restored with valueOf, so a parcel holding a
        // name that no longer exists throws IllegalArgumentException on read.
        genres?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeString(it.name)
            }
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (hasNewEpisode) 1 else 0)
        summary?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(slug)
        parcel.writeInt(likes)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(if (isFollowed) 1 else 0)
        authors?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        // The flag keeps a readings of 0 distinct from null: 0 is written as 1, 0, while null is a
        // lone 0.
        readings?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        lastReading?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        banner?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    /**
     * 0 reports that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Serie> {
            override fun createFromParcel(parcel: Parcel): Serie {
                return Serie(parcel)
            }

            override fun newArray(size: Int): Array<Serie?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Compares all seventeen properties. Lists compare element by element, so equal contents in
     * different List implementations still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Serie) return false
        return (id == other.id
                && title == other.title
                && description == other.description
                && coverIcon == other.coverIcon
                && squareIcon == other.squareIcon
                && verticalIcon == other.verticalIcon
                && genres == other.genres
                && hasNewEpisode == other.hasNewEpisode
                && summary == other.summary
                && slug == other.slug
                && likes == other.likes
                && isLiked == other.isLiked
                && isFollowed == other.isFollowed
                && authors == other.authors
                && readings == other.readings
                && lastReading == other.lastReading
                && banner == other.banner)
    }

    /**
     * Folds each property into a running total with multiplier 31, using 0 for null and 1 or 0 for
     * booleans, over the same fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + coverIcon.hashCode()
        result = 31 * result + squareIcon.hashCode()
        result = 31 * result + verticalIcon.hashCode()
        result = 31 * result + (genres?.hashCode() ?: 0)
        result = 31 * result + (if (hasNewEpisode) 1 else 0)
        result = 31 * result + (summary?.hashCode() ?: 0)
        result = 31 * result + slug.hashCode()
        result = 31 * result + likes
        result = 31 * result + (if (isLiked) 1 else 0)
        result = 31 * result + (if (isFollowed) 1 else 0)
        result = 31 * result + (authors?.hashCode() ?: 0)
        result = 31 * result + (readings?.hashCode() ?: 0)
        result = 31 * result + (lastReading?.hashCode() ?: 0)
        result = 31 * result + (banner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Serie(id=$id, title=$title, description=$description, coverIcon=$coverIcon, squareIcon=$squareIcon, verticalIcon=$verticalIcon, genres=$genres, hasNewEpisode=$hasNewEpisode, summary=$summary, slug=$slug, likes=$likes, isLiked=$isLiked, isFollowed=$isFollowed, authors=$authors, readings=$readings, lastReading=$lastReading, banner=$banner)"
    }
}
