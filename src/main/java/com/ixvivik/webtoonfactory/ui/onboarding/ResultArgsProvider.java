/*
 * Hands NavArgsLazy the fragment's argument bundle and fails with an IllegalStateException when
 * none was set.
 */
package com.ixvivik.webtoonfactory.ui.onboarding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultArgsProvider extends Lambda<Bundle> implements Function0<Bundle>
{
    final Fragment fragment;
    
    public ResultArgsProvider(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    
    @Override
    public final Bundle invoke() {
        final Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // The message names the fragment through its toString, followed by "has null arguments",
        // so the failing screen can be identified in logs.
        final StringBuilder sb = new StringBuilder();
        sb.append("Fragment ");
        sb.append(this.fragment);
        sb.append(" has null arguments");
        throw new IllegalStateException(sb.toString());
    }
}
