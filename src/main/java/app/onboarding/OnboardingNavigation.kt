package app.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixvivik.webtoonfactory.R

/** The splash screen's way into the onboarding graph. */
class OnboardingNavigation private constructor() {
    companion object {
        fun actionToOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.action_to_onboarding)
    }
}
