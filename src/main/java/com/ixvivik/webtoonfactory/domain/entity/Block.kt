/*
 * Block is a content item with a type, a priority and optional series, text, image and link
 * fields. Moshi can turn it into and out of JSON, and Android components can pass it as a
 * Parcelable. The parcel constructor reads fields in exactly the order that writeToParcel writes
 * them.
 */
package com.ixvivik.webtoonfactory.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Block(
        val type: BlockTypeEnum,
        val title: String? = null,
        val priority: Int,
        val serie: Serie? = null,
        val description: String? = null,
        val image: String? = null,
        val externalUrl: String? = null): Parcelable {
    /**
     * The type is rebuilt with valueOf on the stored enum name, so a null or unknown name throws
     * instead of yielding a Block.
     */
    constructor(parcel: Parcel) : this(
            BlockTypeEnum.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() != 0) {
                Serie.CREATOR.createFromParcel(parcel)
            } else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeInt(priority)
        // A 1 or 0 int goes before the optional series so that the reader knows whether a nested
        // Serie follows or the field stays null.
        if (serie != null) {
            parcel.writeInt(1)
            serie.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
        parcel.writeString(image)
        parcel.writeString(externalUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Block> {
        override fun createFromParcel(parcel: Parcel): Block {
            return Block(parcel)
        }

        override fun newArray(size: Int): Array<Block?> {
            return arrayOfNulls(size)
        }
    }

}
