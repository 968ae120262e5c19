/*
 * Gives the splash screen's view model a ViewModelOwner built from the hosting activity, which is
 * used for both arguments of ViewModelOwner.from. Because requireActivity throws
 * IllegalStateException while detached, invoke is only valid once the fragment is attached.
 */
package com.ixvivik.webtoonfactory.ui.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class SplashScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner>
{
    final Fragment fragment;
    
    public SplashScopeProvider(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    
    @Override
    public final ViewModelOwner invoke() {
        final ViewModelOwner.Companion companion = ViewModelOwner.Companion;
        final FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return companion.from(activity, this.fragment.requireActivity());
    }
}
