/*
 * Response listing genre names, parsed by a Moshi-generated adapter.
 */
package com.ixvivik.webtoonfactory.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnBoardingGenresResponse(val genres: List<String>)
