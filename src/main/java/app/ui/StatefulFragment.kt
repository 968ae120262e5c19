/*
 * Toggles four optional views (loading, content, error and empty), which are looked up by id once
 * the activity is created, so a screen can show its load state. Each show method sets all four
 * visibilities, so the last call wins. Calls made before the lookup, or for ids absent from the
 * layout, change nothing.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.ixvivik.webtoonfactory.R

abstract class StatefulFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) :
    InjectedFragment(contentLayoutId) {

    private var loadingView: View? = null
    private var contentView: View? = null
    private var errorView: View? = null
    private var emptyView: View? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private var viewCache2: HashMap<Any, Any>? = null

    override fun clearViewCache() {
        viewCache2?.clear()
    }

    /**
     * The default does nothing; override it to reload after the error view is tapped.
     */
    open fun onRetry() = Unit

    /**
     * Lookups run after super.onActivityCreated. A null view or a missing id leaves that view
     * null, so state calls skip it.
     */
    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadingView = view?.findViewById(R.id.loadingView)
        contentView = view?.findViewById(R.id.contentView)
        errorView = view?.findViewById(R.id.errorView)
        emptyView = view?.findViewById(R.id.emptyView)
        // The listener is set only when the error view exists, and each tap invokes the current
        // onRetry.
        errorView?.setOnClickListener {
            onRetry()
        }
    }

    fun showContent() {
        errorView?.isVisible = false
        loadingView?.isVisible = false
        contentView?.isVisible = true
        emptyView?.isVisible = false
    }

    /**
     * Unlike showContent, this leaves the empty view visible alongside the content.
     */
    fun showContentAndEmpty() {
        errorView?.isVisible = false
        loadingView?.isVisible = false
        contentView?.isVisible = true
        emptyView?.isVisible = true
    }

    /**
     * The error argument is ignored here; overrides may use it.
     */
    open fun showError(error: Throwable? = null) {
        errorView?.isVisible = true
        contentView?.isVisible = false
        loadingView?.isVisible = false
        emptyView?.isVisible = false
    }

    fun showLoading() {
        contentView?.isVisible = false
        errorView?.isVisible = false
        loadingView?.isVisible = true
        emptyView?.isVisible = false
    }
}
