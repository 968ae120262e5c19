/*
 * Rebuilds the result screen's argument from a navigation Bundle and fails at once when the
 * required "serie" Parcelable is absent.
 */
package app.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ixvivik.webtoonfactory.domain.entity.Serie

/** The result screen's argument: the serie picked on the cover screen. */
data class ResultArgs(
    val serie: Serie
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultArgs {
            // Without the app's class loader the Bundle could not unparcel Serie, which is an app
            // class.
            bundle.setClassLoader(ResultArgs::class.java.classLoader)
            val serie = bundle.getParcelable<Serie>("serie")
                ?: throw IllegalArgumentException("Argument \"serie\" is missing and does not have an android:defaultValue")
            return ResultArgs(serie)
        }
    }
}
