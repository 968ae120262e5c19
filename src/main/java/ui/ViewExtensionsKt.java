/*
 * Inflates a layout resource with the parent's context, and adds a helper that fills in
 * attachToRoot when a caller omits it.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    // Bit 1 of the mask marks an omitted attachToRoot, which then defaults to false.
    public static View inflate$default(ViewGroup viewGroup, int i, boolean z, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            z = false;
        }
        return inflate(viewGroup, i, z);
    }

    public static final View inflate(ViewGroup viewGroup, int i, boolean z) {
        Intrinsics.checkNotNullParameter(viewGroup, "$this$inflate");
        // Passing the parent lets its layout params apply to the new root view even when
        // attachToRoot is false; with true, LayoutInflater adds the view to the parent and returns
        // the parent instead.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, z);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "LayoutInflater.from(cont…tRes, this, attachToRoot)");
        return viewInflate;
    }
}
