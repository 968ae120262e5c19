/*
 * Koin definition that builds an EditionViewModel around a MagazineRepository taken from the
 * scope; ServiceModuleConfig registers its single INSTANCE as a view model factory.
 */
package app.di;

import domain.MagazineRepository;

import app.edition.EditionViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class CacheDefinition extends Lambda<EditionViewModel> implements Function2<Scope, DefinitionParameters, EditionViewModel> {
    public static final CacheDefinition INSTANCE = new CacheDefinition();

    CacheDefinition() {
        super(2);
    }

    @Override
    public final EditionViewModel invoke(Scope $receiver, DefinitionParameters it) {
        // Null qualifier and parameters select the unnamed MagazineRepository binding, and Koin
        // throws if none is registered.
        return new EditionViewModel((MagazineRepository) $receiver.get(Reflection.getOrCreateKotlinClass(MagazineRepository.class), null, null));
    }
}
