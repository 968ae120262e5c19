/*
 * Moshi body carrying the comment text; all four ids default to null.
 */
package com.ixvivik.webtoonfactory.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentRequest(
    val episodeId: Int? = null,
    val serieId: Int? = null,
    val magazineId: Int? = null,
    val commentId: Int? = null,
    val text: String
)
