/*
 * Koin definition that builds a HomeViewModel around the scope's CacheRepository;
 * ServiceModuleConfig registers it as a view model factory.
 */
package app.di;

import domain.CacheRepository;

import app.home.HomeViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class StoreDefinition extends Lambda<HomeViewModel> implements Function2<Scope, DefinitionParameters, HomeViewModel> {
    public static final StoreDefinition INSTANCE = new StoreDefinition();

    StoreDefinition() {
        super(2);
    }

    @Override
    public final HomeViewModel invoke(Scope $receiver, DefinitionParameters it) {
        // The repository is fetched on every call, so each new HomeViewModel receives whatever
        // instance the CacheRepository binding yields.
        return new HomeViewModel((CacheRepository) $receiver.get(Reflection.getOrCreateKotlinClass(CacheRepository.class), null, null));
    }
}
