/*
 * Holds the home header data parsed by Moshi; a missing redirection falls back to SERIE.
 */
package com.ixvivik.webtoonfactory.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturedHomeHeader(
    val title: String,
    val description: String,
    val serie: Serie?,
    val appIcon: String?,
    val redirection: DeepLinkTypeEnum = DeepLinkTypeEnum.SERIE
)
