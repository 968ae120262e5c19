/*
 * Builds the welcome screen's navigation directions. Home and sign-up carry only an action id,
 * while login and progress pair their id with a prebuilt Bundle through the private Action type.
 * Action hands back the very Bundle it was given, so each factory call creates a new one.
 * toProgress stores its count under fetchedCoinsCount, the key
 * OnboardingPickSerieFragmentArgs.fromBundle reads, so toProgress(5) arrives there as
 * fetchedCoinsCount 5 and coins 0.
 */
package onboarding

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixvivik.webtoonfactory.R

class OnboardingWelcomeFragmentDirections private constructor() {
    companion object {
        fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.toHome)

        /** The login activity, with the extras it reads. */
        fun toLogin(loginFromMagazine: Boolean, authWithCoins: Boolean): NavDirections =
            Action(R.id.toLogin, Bundle().apply {
                // These two keys are upper-case, unlike the other actions' argument names, and
                // changing either string breaks the hand-off.
                putBoolean("LOGIN_FROM_MAGAZINE", loginFromMagazine)
                putBoolean("AUTH_WITH_COINS", authWithCoins)
            })

        fun toSignUp(): NavDirections = ActionOnlyNavDirections(R.id.toSignUp)

        /** The genres screen, which animates the coins just rewarded. */
        fun toProgress(coinsRewarded: Int = 0): NavDirections =
            Action(R.id.toProgress, Bundle().apply { putInt("fetchedCoinsCount", coinsRewarded) })
    }

    private data class Action(private val actionId: Int, private val arguments: Bundle) : NavDirections {
        override fun getActionId(): Int = actionId
        override fun getArguments(): Bundle = arguments
    }
}
