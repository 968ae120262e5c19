package covers

import android.os.Bundle
import androidx.navigation.NavArgs

/** The cover screen's arguments (read with navArgs): the reward to animate, the up arrow, the counter. */
data class CoinsSharedViewModel(
    val count: Int = 0,
    val showBack: Boolean = false,
    val showCoinsCounter: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CoinsSharedViewModel {
            bundle.setClassLoader(CoinsSharedViewModel::class.java.classLoader)
            return CoinsSharedViewModel(
                bundle.getInt("count", 0),
                bundle.getBoolean("showBack", false),
                bundle.getBoolean("showCoinsCounter", true)
            )
        }
    }
}
