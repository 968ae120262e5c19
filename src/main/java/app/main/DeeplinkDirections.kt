package app.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixvivik.webtoonfactory.R

/** Back to the home screen, under which a deep link's screen opens. */
object DeeplinkDirections {
    fun actionDefault(): NavDirections = ActionOnlyNavDirections(R.id.action_default)
}
