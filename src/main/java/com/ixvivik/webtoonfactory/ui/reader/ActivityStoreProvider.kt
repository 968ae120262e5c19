/*
 * Builds a Koin holder from the fragment's hosting activity, passing it as both arguments, so view
 * models fetched through it are scoped to that activity.
 */
package com.ixvivik.webtoonfactory.ui.reader

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner as StoreHolder

class ActivityStoreProvider(private val fragment: Fragment) : () -> StoreHolder {

    override fun invoke(): StoreHolder {
        // Throws when called on a detached fragment.
        return StoreHolder.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
