package app.onboarding2

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixvivik.webtoonfactory.R

class OnboardingGenresFragmentDirections private constructor() {
    companion object {
        /**
         * This action carries no arguments, so the destination receives an empty bundle.
         */
        fun actionOnboardingGenresFragmentToGdprFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onboardingGenresFragment_to_gdprFragment)

        fun actionOnboardingGenresFragmentToOnboardingPickSerieFragment(
            fetchedCoinsCount: Int = 0
        ): NavDirections = ActionOnboardingGenresFragmentToOnboardingPickSerieFragment(fetchedCoinsCount)
    }

    private data class ActionOnboardingGenresFragmentToOnboardingPickSerieFragment(
        val fetchedCoinsCount: Int = 0
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key must match the name the destination reads back; a mismatch silently delivers
            // the default 0.
            result.putInt("fetchedCoinsCount", this.fetchedCoinsCount)
            return result
        }

        override fun getActionId(): Int =
            R.id.action_onboardingGenresFragment_to_onboardingPickSerieFragment
    }
}
