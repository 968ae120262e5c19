package com.ixvivik.webtoonfactory.ui.originals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the xd.a_2 value from the hosting activity, which is passed as both arguments.
 * requireActivity throws if the fragment is not attached.
 */
public final class OriginalsFragment$StoreHolderProvider extends Lambda<xd.a_2> implements Function0<xd.a_2> {
    final Fragment $this_viewModelFactory;

    public OriginalsFragment$StoreHolderProvider(Fragment $receiver) {
        super(0);
        this.$this_viewModelFactory = $receiver;
    }

    @Override
    public final xd.a_2 invoke() {
        xd.a_2.a_3 companion = xd.a_2.c;
        FragmentActivity requireActivity = this.$this_viewModelFactory.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        return companion.a(requireActivity, this.$this_viewModelFactory.requireActivity());
    }
}
