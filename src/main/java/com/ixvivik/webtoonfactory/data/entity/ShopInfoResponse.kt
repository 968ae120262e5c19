/*
 * Moshi-parsed shop data: a required androidProducts list and an optional bannerUrl.
 */
package com.ixvivik.webtoonfactory.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopInfoResponse(
    val androidProducts: List<CoinPackResponse>,
    val bannerUrl: String? = null
)
