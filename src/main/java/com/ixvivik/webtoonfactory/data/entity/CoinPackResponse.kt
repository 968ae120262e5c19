/*
 * Moshi-parsed shop coin pack: storeId is required, while the coin count and both prices are
 * optional and the prices are mutable.
 */
package com.ixvivik.webtoonfactory.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinPackResponse(
    val storeId: String,
    val coins: Int? = null,
    var currentPrice: String? = null,
    var originalPrice: String? = null
)
