/*
 * Request body with the chosen GenreEnum values, serialized by a Moshi-generated adapter.
 */
package com.ixvivik.webtoonfactory.data.entity

import com.ixvivik.webtoonfactory.domain.entity.GenreEnum
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnBoardingSerieRequest(val genres: List<GenreEnum>)
