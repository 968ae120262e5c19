/*
 * Lazily supplies the Koin ViewModelOwner for DownloadsFragment, building a new one from the
 * wrapped fragment on each invoke.
 */
package com.ixvivik.webtoonfactory.ui.downloads;

import androidx.fragment.app.Fragment;

import org.koin.androidx.viewmodel.ViewModelOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreHolderProvider extends Lambda<ViewModelOwner>
implements Function0<ViewModelOwner> {
    final Fragment fragment;

    public StoreHolderProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelOwner invoke() {
        ViewModelOwner.Companion companion = ViewModelOwner.Companion;
        Fragment owner = fragment;
        // The same fragment is passed as both arguments to ViewModelOwner.from.
        return companion.from(owner, owner);
    }
}
