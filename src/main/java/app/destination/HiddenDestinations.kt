/*
 * Returns a new set on each call, holding the splash screen, the onboarding steps and both reader
 * destinations among others; callers test membership.
 */
package app.destination

import com.ixvivik.webtoonfactory.R

/** The destinations over which the bottom navigation is hidden. */
object HiddenDestinations {
    fun ids(): Set<Int> = setOf(
        R.id.splashscreenFragment, R.id.gdrp1Fragment, R.id.onboardingWelcomeFragment, R.id.onboardingGenresFragment,
        R.id.onboardingPickSerieFragment, R.id.pickCoverFragment, R.id.onboardingResultFragment,
        R.id.onBoardingFinishedFragment, R.id.readerSerieFragment, R.id.readerMagazineFragment
    )
}
