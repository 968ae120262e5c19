package app.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

/**
 * A holder for a [ViewModelStore] and an optional saved-state object.
 */
class StoreHolder(
    val store: ViewModelStore,
    val savedStateRegistry: SavedStateRegistryOwner?
) {

    /**
     * create reads the owner's viewModelStore once, so the holder keeps that store instance; the
     * registry defaults to null when not given.
     */
    companion object {
        /**
         * Returns a new [StoreHolder] holding the store of the given [storeOwner].
         */
        fun create(
            storeOwner: ViewModelStoreOwner,
            savedStateRegistry: SavedStateRegistryOwner? = null
        ): StoreHolder = StoreHolder(
            store = storeOwner.viewModelStore,
            savedStateRegistry = savedStateRegistry
        )
    }
}
