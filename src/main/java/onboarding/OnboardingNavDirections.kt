/*
 * Builds the navigation directions that leave the pick-serie screen. The coins route carries three
 * arguments in a Bundle, and the home route carries only an action id. Callers reach either route
 * only through the companion factories, because the constructor and the coins action type are both
 * private. A navigation controller then reads getActionId and getArguments from the returned
 * object.
 */
package onboarding

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixvivik.webtoonfactory.R

/** The pick-serie screen's actions. */
class OnboardingNavDirections private constructor() {
    companion object {
        /** The cover screen, with the keys CoinsSharedViewModel reads. */
        fun actionPickSerieToCoins(showBack: Boolean = false, showCoinsCounter: Boolean = true, count: Int = 0): NavDirections =
            ActionPickSerieToCoins(showBack, showCoinsCounter, count)

        fun actionPickSerieToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_pick_serie_to_home)
    }

    private data class ActionPickSerieToCoins(
        val showBack: Boolean,
        val showCoinsCounter: Boolean,
        val count: Int
    ) : NavDirections {
        /**
         * Builds a fresh Bundle on each call. With the factory defaults it holds showBack false,
         * showCoinsCounter true and count 0. The three key strings must match what the destination
         * reads.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("showBack", this.showBack)
            result.putBoolean("showCoinsCounter", this.showCoinsCounter)
            result.putInt("count", this.count)
            return result
        }

        override fun getActionId(): Int = R.id.action_pick_serie_to_coins
    }
}
