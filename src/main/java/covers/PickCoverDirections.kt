/*
 * Builds the cover screen's navigation directions: one carries the chosen serie as a parcelable
 * argument, the other is a bare action.
 */
package covers

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie

/** The cover screen's actions. */
class PickCoverDirections private constructor() {
    companion object {
        /** The result screen, with the key ResultArgs reads. */
        fun showSerie(serie: Serie): NavDirections = ShowSerie(serie)

        /**
         * No arguments, so ActionOnlyNavDirections with the action id is enough.
         */
        fun skipOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.skipOnboarding)
    }

    /**
     * As a data class, two directions for the same serie compare equal.
     */
    private data class ShowSerie(val serie: Serie) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putParcelable("serie", this.serie)
            return result
        }

        override fun getActionId(): Int = R.id.showSerie
    }
}
