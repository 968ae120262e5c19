/*
 * Base fragment that inflates an optional layout, resolves a TrackingListener from Koin on first
 * use, and empties an overridable view cache after the view is destroyed.
 */
package app.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import org.koin.core.component.KoinComponent
import tracking.TrackingListener

open class InjectedFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) :
    Fragment(contentLayoutId),
    KoinComponent {

    // Resolved lazily from the dependency container on first access
    val dependency: TrackingListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(TrackingListener::class, null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dispatched virtually, so a subclass override clears its own cache instead.
        clearViewCache()
    }

    private var viewCache: HashMap<Any, Any>? = null

    open fun clearViewCache() {
        viewCache?.clear()
    }
}
