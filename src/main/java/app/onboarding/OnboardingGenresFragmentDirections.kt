/*
 * Builds the navigation actions that leave the onboarding genres screen. The GDPR and home actions
 * carry only an action id. The pick-serie and progress actions each pack one coin count into a
 * Bundle under their own key.
 */
package app.onboarding

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixvivik.webtoonfactory.R

/**
 * Never instantiated; every action is reached through the companion.
 */
class OnboardingGenresFragmentDirections private constructor() {
    companion object {
        fun actionOnboardingGenresFragmentToGdprFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onboardingGenresFragment_to_gdprFragment)

        /**
         * Defaults to 0, so calling this with no argument still stores fetchedCoinsCount = 0 in
         * the Bundle.
         */
        fun actionOnboardingGenresFragmentToOnboardingPickSerieFragment(
            fetchedCoinsCount: Int = 0
        ): NavDirections = ActionOnboardingGenresFragmentToOnboardingPickSerieFragment(fetchedCoinsCount)

        fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.toHome)

        /** The pick-serie screen, which animates the coins just rewarded. */
        fun toProgress(coinsRewarded: Int = 0): NavDirections = ToProgress(coinsRewarded)
    }

    private data class ToProgress(val coins: Int) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // For example, toProgress(5) yields a Bundle holding 5 under the key coins, not under
            // fetchedCoinsCount.
            result.putInt("coins", this.coins)
            return result
        }

        override fun getActionId(): Int = R.id.toProgress
    }

    private data class ActionOnboardingGenresFragmentToOnboardingPickSerieFragment(
        val fetchedCoinsCount: Int = 0
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("fetchedCoinsCount", this.fetchedCoinsCount)
            return result
        }

        override fun getActionId(): Int =
            R.id.action_onboardingGenresFragment_to_onboardingPickSerieFragment
    }
}
