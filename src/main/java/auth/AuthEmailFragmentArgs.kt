package auth

import android.os.Bundle
import androidx.navigation.NavArgs

/** The email screen's argument: whether the sign-in tab and swiping are offered. */
data class AuthEmailFragmentArgs(val inputEnabled: Boolean = true) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean("inputEnabled", inputEnabled) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthEmailFragmentArgs =
            AuthEmailFragmentArgs(bundle.getBoolean("inputEnabled", true))
    }
}
