/*
 * Rebuilds the onboarding genres screen's single argument from a navigation Bundle, falling back
 * to zero coins when the key is absent.
 */
package app.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnboardingGenresFragmentArgs(
    val fetchedCoinsCount: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingGenresFragmentArgs {
            bundle.setClassLoader(OnboardingGenresFragmentArgs::class.java.classLoader)
            val __fetchedCoinsCount : Int
            // Checking the key first keeps a missing entry at the same 0 that the constructor
            // uses.
            if (bundle.containsKey("fetchedCoinsCount")) {
                __fetchedCoinsCount = bundle.getInt("fetchedCoinsCount")
            } else {
                __fetchedCoinsCount = 0
            }
            return OnboardingGenresFragmentArgs(__fetchedCoinsCount)
        }
    }
}
