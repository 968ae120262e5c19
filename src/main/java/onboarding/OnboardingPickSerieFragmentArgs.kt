/*
 * Rebuilds the pick-serie screen's two integer arguments from a navigation Bundle, using 0
 * wherever a key is absent.
 */
package onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

/** coins: the reward the screen animates on arrival. */
data class OnboardingPickSerieFragmentArgs(
    val coins: Int = 0,
    val fetchedCoinsCount: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingPickSerieFragmentArgs {
            bundle.setClassLoader(OnboardingPickSerieFragmentArgs::class.java.classLoader)
            // A bundle that has neither key, including an empty one, yields coins 0 and
            // fetchedCoinsCount 0.
            return OnboardingPickSerieFragmentArgs(
                bundle.getInt("coins", 0),
                bundle.getInt("fetchedCoinsCount", 0)
            )
        }
    }
}
