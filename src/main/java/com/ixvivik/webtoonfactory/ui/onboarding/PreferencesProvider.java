/*
 * Supplies the SessionService from Koin's root scope, passing on the qualifier and parameter
 * provider given at construction. SplashscreenFragment wraps it in a synchronized lazy, so the
 * lookup happens once per fragment.
 */
package com.ixvivik.webtoonfactory.ui.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

import domain.SessionService;

public final class PreferencesProvider extends Lambda implements Function0
{
    final KoinComponent owner;
    
    final Qualifier qualifier;
    
    final Function0 parameters;
    
    public PreferencesProvider(final KoinComponent owner, final Qualifier qualifier, final Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
    
    /**
     * Each call asks Koin again; any caching comes only from the Lazy that holds this provider. A
     * null qualifier selects the unqualified definition.
     */
    @Override
    public final Object invoke() {
        final Koin koin = this.owner.getKoin();
        final Qualifier qualifier = this.qualifier;
        final Function0 parameters = this.parameters;
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SessionService.class), qualifier, parameters);
    }
}
