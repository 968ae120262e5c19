package com.ixvivik.webtoonfactory.data.entity

import com.squareup.moshi.JsonClass
import hb.a_2

/**
 * type defaults to "FACEBOOK", so callers supply only the token.
 */
@JsonClass(generateAdapter = true)
data class FacebookAuthRequest(
    val type: String = "FACEBOOK",
    @a_2(name = "socialToken") val token: String
)
