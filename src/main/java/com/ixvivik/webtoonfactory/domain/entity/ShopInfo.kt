/*
 * Holds the shop payload decoded by a Moshi-generated adapter: the Android coin packs and an
 * optional banner URL, with value equality written by hand.
 */
package com.ixvivik.webtoonfactory.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShopInfo(
    val androidProducts: List<CoinPack>,
    val bannerUrl: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopInfo) return false
        return (androidProducts == other.androidProducts && bannerUrl == other.bannerUrl)
    }

    /**
     * Computes androidProducts' hash times 31 plus bannerUrl's hash, or 0 when bannerUrl is null.
     */
    override fun hashCode(): Int {
        var result = androidProducts.hashCode()
        result = 31 * result + (bannerUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShopInfo(androidProducts=$androidProducts, bannerUrl=$bannerUrl)"
    }
}
