/*
 * Offers a static factory for the navigation action to a serie detail screen, forwarding origin as
 * cameFromUrl.
 */
package app.home

import app.NavGraphDirections
import com.ixvivik.webtoonfactory.domain.entity.Serie

class HomeDirections private constructor() {
    companion object {
        fun toSerieDetail(serieId: Int, serie: Serie? = null, origin: String? = null) = NavGraphDirections.actionToSerieDetail(
            serieId = serieId,
            serie = serie,
            cameFromUrl = origin
        )
    }
}
