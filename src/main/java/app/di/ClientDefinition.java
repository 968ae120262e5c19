/*
 * Koin definition that builds a CatalogViewModel around the scope's AccountRepository.
 * ServiceModuleConfig registers it as a factory, so every lookup runs invoke again and returns a
 * new view model.
 */
package app.di;

import domain.AccountRepository;

import app.catalog.CatalogViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ClientDefinition extends Lambda<CatalogViewModel> implements Function2<Scope, DefinitionParameters, CatalogViewModel> {
    public static final ClientDefinition INSTANCE = new ClientDefinition();

    ClientDefinition() {
        super(2);
    }

    @Override
    public final CatalogViewModel invoke(Scope $receiver, DefinitionParameters it) {
        // The repository lookup happens at call time, not at module load, so a missing binding
        // fails only here.
        return new CatalogViewModel((AccountRepository) $receiver.get(Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null));
    }
}
