/*
 * Request body carrying a device token, serialized by a Moshi-generated adapter.
 */
package com.ixvivik.webtoonfactory.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirebaseTokenRequest(val token: String)
