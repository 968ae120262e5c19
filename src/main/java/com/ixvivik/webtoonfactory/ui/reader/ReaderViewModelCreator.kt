/*
 * Factory passed to lazy. Invoking it fetches an AccountViewModel for the fragment through Koin
 * and forwards the stored arguments.
 */
package com.ixvivik.webtoonfactory.ui.reader

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.settings.AccountViewModel
import org.koin.androidx.viewmodel.ViewModelOwner as StoreHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ReaderViewModelCreator(private val fragment: Fragment,
                            private val qualifier_: Qualifier?,
                            private val parameters_: (() -> Bundle)?,
                            private val extras_: (() -> StoreHolder)?,
                            private val extras: (() -> DefinitionParameters)?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Without extras_, the holder comes from the fragment itself, which scopes the model to
        // the fragment. ReaderFragment passes ActivityStoreProvider so it shares the activity's
        // instance.
        return fragment.getViewModel(qualifier_, parameters_, extras_ ?: { StoreHolder.from(fragment) }, AccountViewModel::class, extras)
    }
}
