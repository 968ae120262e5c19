/*
 * Response wrapping a list of Serie objects, parsed by a Moshi-generated adapter.
 */
package com.ixvivik.webtoonfactory.data.entity

import com.ixvivik.webtoonfactory.domain.entity.Serie
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesListOnboardingResponse(val series: List<Serie>)
