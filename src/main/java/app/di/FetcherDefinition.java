/*
 * Koin definition that builds a MagazineEpisodeViewModel from the scope's MagazineRepository, the
 * same binding EditionViewModel receives; ServiceModuleConfig registers it as a view model
 * factory.
 */
package app.di;

import domain.MagazineRepository;

import app.episode.MagazineEpisodeViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class FetcherDefinition extends Lambda<MagazineEpisodeViewModel> implements Function2<Scope, DefinitionParameters, MagazineEpisodeViewModel> {
    public static final FetcherDefinition INSTANCE = new FetcherDefinition();

    FetcherDefinition() {
        super(2);
    }

    @Override
    public final MagazineEpisodeViewModel invoke(Scope $receiver, DefinitionParameters it) {
        // Each call resolves the repository anew; if that binding is a single, every view model
        // built here shares one instance.
        return new MagazineEpisodeViewModel((MagazineRepository) $receiver.get(Reflection.getOrCreateKotlinClass(MagazineRepository.class), null, null));
    }
}
