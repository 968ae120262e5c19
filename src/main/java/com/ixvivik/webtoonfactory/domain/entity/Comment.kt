/*
 * Comment models a user comment with its like count, like state and optional nested answers. Moshi
 * can serialise it, and Android can pass it as a Parcelable. Parcelling is recursive: answers are
 * written and read through the same methods, after a presence flag and a count. flattenComments
 * turns the tree into one list in which each top-level comment is followed by its direct answers,
 * which are marked as not first-level.
 */
package com.ixvivik.webtoonfactory.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Comment(val id: Int,
                   val text: String,
                   val pseudo: String,
                   val userId: Int,
                   var likes: Int,
                   val date: String,
                   var isLiked: Boolean,
                   val answers: List<Comment>?,
                   var isFirstLevel: Boolean = true) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val array = ArrayList<Comment>(size)
                for(i in 0 until size) {
                    array.add(CREATOR.createFromParcel(parcel))
                }
                array
            } else null,
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(text)
        parcel.writeString(pseudo)
        parcel.writeInt(userId)
        parcel.writeInt(likes)
        parcel.writeString(date)
        parcel.writeInt(if (isLiked) 1 else 0)
        if (answers != null) {
            parcel.writeInt(1)
            parcel.writeInt(answers.size)
            for (answer in answers) {
                answer.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // isFirstLevel is written last to match the read order, so answers marked false during
        // flattening keep that mark through a parcel.
        parcel.writeInt(if (isFirstLevel) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(parcel: Parcel): Comment {
                return Comment(parcel)
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Only one level of answers is added, and the isFirstLevel flag of those answer objects is
         * changed in place. For example, [A with answers B and C, D] becomes [A, B, C, D], with B
         * and C set to false.
         */
        fun flattenComments(commentList: List<Comment>): List<Comment> {
            val resultList: MutableList<Comment> = mutableListOf()
            for (comment in commentList) {
                resultList.add(comment)
                if (comment.answers != null && comment.answers.isNotEmpty()) {
                    for (answerComment in comment.answers) {
                        answerComment.isFirstLevel = false
                        resultList.add(answerComment)
                    }
                }
            }
            return resultList
        }
    }
}
