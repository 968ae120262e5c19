package app.destination

import com.ixvivik.webtoonfactory.R

/** The destinations over which the bottom navigation is hidden. */
object HiddenDestinations {
    fun ids(): Set<Int> = setOf(R.id.splashscreenFragment)
}
