/*
 * Builds the navigation action that opens the serie detail screen. The companion factory wraps the
 * id, the optional serie and the originating URL into a NavDirections object. Its bundle carries
 * them under fixed keys, and its action id selects the graph action.
 */
package app

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie

/** The global actions of the tab graphs; the keys are the ones the serie screen reads. */
class NavGraphDirections private constructor() {
    companion object {
        fun actionToSerieDetail(serieId: Int, serie: Serie?, cameFromUrl: String?): NavDirections =
            ActionToSerieDetail(serieId, serie, cameFromUrl)
    }

    private data class ActionToSerieDetail(
        val serieId: Int,
        val serie: Serie?,
        val cameFromUrl: String?
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("SERIE_ID", this.serieId)
            // A null serie or URL is still put, so the key is present with a null value.
            result.putParcelable("SERIE", this.serie)
            result.putString("CAME_FROM_URL", this.cameFromUrl)
            return result
        }

        override fun getActionId(): Int = R.id.action_to_serie_detail
    }
}
