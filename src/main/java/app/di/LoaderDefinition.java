/*
 * Koin definition that builds a SerieViewModel2 from three scope lookups, ContentRepository,
 * SessionService and DownloadService, passed in that constructor order; ServiceModuleConfig
 * registers it as a view model factory.
 */
package app.di;

import domain.ContentRepository;
import domain.DownloadService;
import domain.SessionService;

import app.episode.SerieViewModel2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class LoaderDefinition extends Lambda<SerieViewModel2> implements Function2<Scope, DefinitionParameters, SerieViewModel2> {
    public static final LoaderDefinition INSTANCE = new LoaderDefinition();

    LoaderDefinition() {
        super(2);
    }

    @Override
    public final SerieViewModel2 invoke(Scope $receiver, DefinitionParameters it) {
        // Java evaluates the arguments left to right, so the lookups run in the listed order and
        // the first missing binding throws before the later ones are tried.
        return new SerieViewModel2((ContentRepository) $receiver.get(Reflection.getOrCreateKotlinClass(ContentRepository.class), null, null), (SessionService) $receiver.get(Reflection.getOrCreateKotlinClass(SessionService.class), null, null), (DownloadService) $receiver.get(Reflection.getOrCreateKotlinClass(DownloadService.class), null, null));
    }
}
