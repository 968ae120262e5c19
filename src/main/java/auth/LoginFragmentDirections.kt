/*
 * Builds the NavDirections from the login hub to the email screen. inputEnabled goes into the
 * Bundle through AuthEmailFragmentArgs.toBundle, so fromBundle reads the same key.
 */
package auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixvivik.webtoonfactory.R

/** The login hub's way on to the email screen. */
class LoginFragmentDirections private constructor() {

    private data class ActionLoginToNext(val inputEnabled: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_login_to_next

        override fun getArguments(): Bundle = AuthEmailFragmentArgs(inputEnabled).toBundle()
    }

    companion object {
        /**
         * The default of true matches the default in AuthEmailFragmentArgs.
         */
        fun actionLoginToNext(inputEnabled: Boolean = true): NavDirections = ActionLoginToNext(inputEnabled)
    }
}
