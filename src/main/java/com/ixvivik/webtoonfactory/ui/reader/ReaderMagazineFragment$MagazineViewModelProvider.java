/*
 * Function object that produces MagazineEpisodeViewModel on demand. ReaderMagazineFragment wraps
 * it in a Kotlin lazy, so invoke runs at the first read of the view model rather than when the
 * fragment is constructed. The fields keep the constructor arguments unchanged for that call.
 */
package com.ixvivik.webtoonfactory.ui.reader;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import app.episode.MagazineEpisodeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Resolves MagazineEpisodeViewModel through FragmentExtKt.getViewModel. The fragment, the store
 * producer and the class token are forwarded. ReaderMagazineFragment passes null for the
 * qualifier, owner and extras.
 */
public final class ReaderMagazineFragment$MagazineViewModelProvider extends Lambda implements Function0 {
    final Fragment $this_viewModelFactory;
    final Function0 $storeProducer;
    final Function0 $ownerProducer;
    final Function0 $extrasProducer;
    final Qualifier $qualifier;

    public ReaderMagazineFragment$MagazineViewModelProvider(Fragment $receiver, Qualifier $qualifier, Function0 $ownerProducer, Function0 $storeProducer, Function0 $extrasProducer) {
        super(0);
        this.$this_viewModelFactory = $receiver;
        this.$qualifier = $qualifier;
        this.$ownerProducer = $ownerProducer;
        this.$storeProducer = $storeProducer;
        this.$extrasProducer = $extrasProducer;
    }

    @Override
    public final ViewModel invoke() {
        // getOrCreateKotlinClass supplies the KClass token Koin uses to tell which view model type
        // to return; the lazy caches the result, so this runs once per fragment unless it throws.
        return FragmentExtKt.getViewModel(this.$this_viewModelFactory, this.$qualifier, this.$ownerProducer, this.$storeProducer, Reflection.getOrCreateKotlinClass(MagazineEpisodeViewModel.class), this.$extrasProducer);
    }
}
