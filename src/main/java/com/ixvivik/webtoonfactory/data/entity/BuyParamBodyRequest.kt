/*
 * Moshi-serialized purchase request body whose platform defaults to android.
 */
package com.ixvivik.webtoonfactory.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyParamBodyRequest(
    val platform: String = "android"
)
