package com.ixvivik.webtoonfactory.ui.reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.injection.createViewModel
import app.qualifier.Qualifier
import app.settings.AccountViewModel
import app.viewmodel.StoreHolder

/**
 * Lazy initializer that always builds an AccountViewModel for the fragment, passing on the
 * optional qualifier, parameters, store holder and extras.
 */
class ReaderViewModelCreator(private val fragment: Fragment,
                            private val qualifier_: Qualifier?,
                            private val parameters_: (() -> Any)?,
                            private val extras_: (() -> StoreHolder)?,
                            private val extras: (() -> Any)?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return fragment.createViewModel(qualifier_, parameters_, extras_, AccountViewModel::class, extras)
    }
}
