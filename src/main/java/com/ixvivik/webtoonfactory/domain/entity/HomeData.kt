/*
 * Bundles the sections of the home screen parsed from JSON. These are featured headers, several
 * lists of series, magazine previews and a banner, and any of them may be null.
 */
package com.ixvivik.webtoonfactory.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeData(val featured: List<FeaturedHomeHeader>? = emptyList(),
                    val populars: List<Serie>? = null,
                    val magazines: List<MagazinePreview>? = null,
                    val latest: List<Serie>? = null,
                    val inProgress: List<Serie>? = null,
                    val recommended: List<Serie>? = null,
                    val banner: Banner?)
