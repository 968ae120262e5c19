/*
 * Resolves OnboardingViewModel through Koin's fragment getViewModel extension for
 * OnboardingResultFragment, which calls this lazily as its factory. The constructor only stores
 * the fragment and four optional inputs. invoke forwards them unchanged and in the order shown,
 * with the OnboardingViewModel class placed between the fourth and fifth.
 */
package com.ixvivik.webtoonfactory.ui.onboarding;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.onboarding.OnboardingViewModel;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ResultViewModelProvider extends Lambda implements Function0
{
    final Fragment fragment;
    
    final Qualifier qualifier;
    
    final Function0 parameters;
    
    /**
     * OnboardingResultFragment passes a ResultScopeProvider here and leaves the other optional
     * inputs null.
     */
    final Function0 scopeProvider;
    
    final Function0 ownerProvider;
    
    public ResultViewModelProvider(final Fragment fragment, final Qualifier qualifier, final Function0 parameters, final Function0 scopeProvider, final Function0 ownerProvider) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.scopeProvider = scopeProvider;
        this.ownerProvider = ownerProvider;
    }
    
    /**
     * Nothing is cached here; each invoke goes back to Koin.
     */
    @Override
    public final ViewModel invoke() {
        final Fragment fragment = this.fragment;
        final Qualifier qualifier = this.qualifier;
        final Function0 parameters = this.parameters;
        final Function0 scopeProvider = this.scopeProvider;
        final Function0 ownerProvider = this.ownerProvider;
        return FragmentExtKt.getViewModel(fragment, qualifier, parameters, scopeProvider, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), ownerProvider);
    }
}
