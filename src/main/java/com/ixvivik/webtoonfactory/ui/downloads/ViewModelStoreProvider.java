/*
 * Produces the DownloadViewModel for DownloadsFragment's lazy delegate. It forwards the fragment,
 * an optional qualifier and three optional producers to Koin's FragmentExtKt.getViewModel. As a
 * Function0 it runs when the Lazy first asks for its value, and the delegate caches that result,
 * so single-threaded use calls it once.
 */
package com.ixvivik.webtoonfactory.ui.downloads;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import download.DownloadViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelStoreProvider extends Lambda
implements Function0 {
    final Fragment fragment;
    /**
     * Any of these may be null. DownloadsFragment supplies only extrasProducer, which it fills
     * with a StoreHolderProvider.
     */
    final Qualifier qualifier;
    final Function0 ownerProducer;
    final Function0 extrasProducer;
    final Function0 parametersProducer;

    public ViewModelStoreProvider(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parametersProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.parametersProducer = parametersProducer;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 function0 = ownerProducer;
        Function0 function02 = extrasProducer;
        Function0 function03 = parametersProducer;
        // The class is always DownloadViewModel whatever the arguments. The qualifier and
        // producers are passed to getViewModel unchanged.
        return FragmentExtKt.getViewModel(fragment, qualifier, function0, function02, Reflection.getOrCreateKotlinClass(DownloadViewModel.class), function03);
    }
}
