/*
 * Moshi request body listing GenreEnum values; by default it sends an empty genres list.
 */
package com.ixvivik.webtoonfactory.data.entity

import com.ixvivik.webtoonfactory.domain.entity.GenreEnum
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnBoardingAllSerieRequest(
    val genres: List<GenreEnum> = emptyList()
)
