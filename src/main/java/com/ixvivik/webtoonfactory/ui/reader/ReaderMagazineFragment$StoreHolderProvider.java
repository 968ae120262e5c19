/*
 * Supplies the ViewModelOwner Koin uses to store the reader's view model; because it is built from
 * the hosting activity, the view model sits in the activity's store rather than the fragment's.
 */
package com.ixvivik.webtoonfactory.ui.reader;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

/**
 * Builds the ViewModelOwner from the hosting activity, which is passed as both arguments.
 * requireActivity throws if the fragment is not attached.
 */
public final class ReaderMagazineFragment$StoreHolderProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    final Fragment $this_viewModelFactory;

    public ReaderMagazineFragment$StoreHolderProvider(Fragment $receiver) {
        super(0);
        this.$this_viewModelFactory = $receiver;
    }

    @Override
    public final ViewModelOwner invoke() {
        ViewModelOwner.Companion companion = ViewModelOwner.Companion;
        FragmentActivity requireActivity = this.$this_viewModelFactory.requireActivity();
        // This is only a Kotlin null assertion; the second requireActivity call returns the same
        // attached activity.
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        // Reached only through the lazy view model, at its first read.
        return companion.from(requireActivity, this.$this_viewModelFactory.requireActivity());
    }
}
