package auth

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The login graph's arguments, which AuthActivity fills from its intent extras: a coins count of -1
 * hides the counter.
 */
data class LoginNavArgs(
    val isFromMagazine: Boolean = false,
    val isLoginWithCoins: Boolean = false,
    val coinCount: Int = -1
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginNavArgs = LoginNavArgs(
            bundle.getBoolean("loginFromMagazine", false),
            bundle.getBoolean("authWithCoins", false),
            bundle.getInt("coinsCount", -1)
        )
    }
}
