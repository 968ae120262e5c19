package com.ixvivik.webtoonfactory.ui.downloads;

import androidx.fragment.app.Fragment;

import app.viewmodel.StoreHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the StoreHolder from the fragment, passed as both arguments. It runs only when the view
 * model is first resolved.
 */
public final class StoreHolderProvider extends Lambda<StoreHolder>
implements Function0<StoreHolder> {
    final Fragment fragment;

    public StoreHolderProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final StoreHolder invoke() {
        StoreHolder.Companion companion = StoreHolder.Companion;
        Fragment owner = fragment;
        return companion.create(owner, owner);
    }
}
